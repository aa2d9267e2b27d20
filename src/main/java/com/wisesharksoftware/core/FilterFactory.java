/*
 * Builds a single filter from a JSON object, with its kind chosen by the "type" string.
 */
package com.wisesharksoftware.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes a preset's filter from its JSON entry: {"type": "colorMatrix", "matrix": [20 numbers]},
 * {"type": "vignette", "strength": s} or {"type": "fisheye", "strength": s}.
 */
public class FilterFactory {
    /**
     * One shared instance. The factory keeps no state between calls.
     */
    private static final FilterFactory instance = new FilterFactory();

    public static FilterFactory getInstance() {
        return instance;
    }

    public Filter createFilter(JSONObject json) throws JSONException {
        // A missing "type" throws here, before any other key is read.
        String type = json.getString("type");
        if ("colorMatrix".equals(type)) {
            JSONArray values = json.getJSONArray("matrix");
            float[] matrix = new float[20];
            // Reads exactly the first 20 numbers. A shorter array makes getDouble throw, and
            // numbers past 20 are ignored.
            for (int i = 0; i < matrix.length; ++i) {
                matrix[i] = (float) values.getDouble(i);
            }
            return new ColorMatrixFilter(matrix);
        }
        if ("vignette".equals(type)) {
            return new VignetteFilter((float) json.getDouble("strength"));
        }
        if ("fisheye".equals(type)) {
            return new FisheyeFilter((float) json.getDouble("strength"));
        }
        // An unknown type fails the whole call, so PresetParser fails the whole presets file.
        throw new JSONException("Unknown filter type " + type);
    }
}
