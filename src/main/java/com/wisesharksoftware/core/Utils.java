/*
 * Static helpers used across the app: read a text asset, convert dp to pixels, log an analytics
 * event, decode a reduced thumbnail, pick a new photo file name, and hand a file to the media
 * scanner.
 */
package com.wisesharksoftware.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Utils {
    public static String getStringAsset(Context context, String name) throws IOException {
        // The whole asset is read into memory and decoded as UTF-8. The stream is closed even when
        // reading fails.
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static int dpToPix(int dp, Context context) {
        // For example, 10 dp at density 1.5 gives 15 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void reportFlurryEvent(String event, String value) {
        Map<String, String> params = new HashMap<String, String>();
        // Every event carries exactly one parameter, "value".
        params.put("value", value);
        FlurryAgent.logEvent(event, params);
    }

    /**
     * Decodes the picture scaled down, keeping its proportions, to fit width x height.
     */
    public static Bitmap getThumbnailFromPath(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size, so no pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        // The sample size is the largest power of two not above the smaller of the two ratios, and
        // at least 1. For example, a 4000 × 3000 image with a 500 × 500 target gives min(8, 6) =
        // 6, then 4, so the image is decoded at 1000 × 750.
        options.inSampleSize = Integer.highestOneBit(Math.max(1, Math.min(
                options.outWidth / Math.max(width, 1), options.outHeight / Math.max(height, 1))));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // A picture that already fits is returned as it is and never enlarged. A non-positive
        // target does the same.
        if (ratio <= 0 || ratio >= 1) {
            return bitmap;
        }
        // Continuing the example, the ratio is min(0.5, 0.667) = 0.5, so the result is 500 × 375.
        // Both sides are at least 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /**
     * A file name not yet taken in the given folder of the external storage, the folder made.
     */
    public static String getFullFileName(String folder, String ext) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        // The name starts from the current time in milliseconds and counts up until no file has
        // that name. The name is free at the time of the check but is not reserved.
        long time = System.currentTimeMillis();
        File file;
        do {
            file = new File(dir, "IMG_" + time++ + "." + ext);
        } while (file.exists());
        return file.getAbsolutePath();
    }

    /**
     * Asks the media scanner to add the file to the gallery.
     */
    public static void addPhotoToGallery(Context context, String path) {
        // The file is only announced to the media scanner here. Nothing is copied.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(path))));
    }
}
