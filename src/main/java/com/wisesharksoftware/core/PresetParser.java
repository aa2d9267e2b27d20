/*
 * Turns the presets JSON text into a Presets object of camera presets and processing presets. Each
 * filter entry is built through the FilterFactory in its listed order, which is the order
 * applyFilters later uses. Any missing required key or bad filter throws JSONException, and
 * nothing is returned.
 */
package com.wisesharksoftware.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the presets file: {"cameras": [...], "processing": [...]}, each preset with its name,
 * image, optional descriptionText, descriptionImg and productId, and its filters.
 */
public class PresetParser {
    private final FilterFactory filterFactory;

    public PresetParser(FilterFactory filterFactory) {
        this.filterFactory = filterFactory;
    }

    public Presets parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // Both arrays are required. A file that has only one of them fails.
        return new Presets(parsePresets(root.getJSONArray("cameras")),
                parsePresets(root.getJSONArray("processing")));
    }

    private Preset[] parsePresets(JSONArray array) throws JSONException {
        Preset[] presets = new Preset[array.length()];
        for (int i = 0; i < presets.length; ++i) {
            JSONObject json = array.getJSONObject(i);
            JSONArray filtersJson = json.getJSONArray("filters");
            List<Filter> filters = new ArrayList<Filter>();
            for (int j = 0; j < filtersJson.length(); ++j) {
                // A single bad entry fails this preset and so the whole file.
                filters.add(filterFactory.createFilter(filtersJson.getJSONObject(j)));
            }
            // name and image are required. The three optional keys become null when absent, and a
            // null productId marks the preset as free.
            presets[i] = new Preset(json.getString("name"), json.getString("image"),
                    json.optString("descriptionText", null), json.optString("descriptionImg", null),
                    json.optString("productId", null), filters);
        }
        return presets;
    }
}
