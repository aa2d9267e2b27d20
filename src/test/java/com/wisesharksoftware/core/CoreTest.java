/*
 * Tests the image core on Robolectric. They cover parsing the shipped preset.json and checking
 * every drawable it names, and the colorMatrix, vignette and fisheye filters on tiny hand-built
 * images. One test runs ImageProcessing on two photos and checks that they are tiled side by side.
 * Filters are created from JSON through FilterFactory. The async processing test polls a flag that
 * the success callback sets, while idling the main looper so the callbacks can run.
 */
package com.wisesharksoftware.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Writes the given ARGB values straight into the array from getPixels, so the tests rely on
     * that being the image's own storage.
     */
    private static Image2 image(int width, int height, int... pixels) {
        Image2 image = new Image2(width, height);
        System.arraycopy(pixels, 0, image.getPixels(), 0, pixels.length);
        return image;
    }

    private static Filter filter(String json) throws JSONException {
        return FilterFactory.getInstance().createFilter(new JSONObject(json));
    }

    @Test
    public void shippedPresetsParseWithEveryDrawableTheyName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Presets presets = new PresetParser(FilterFactory.getInstance())
                .parse(Utils.getStringAsset(context, "preset.json"));
        // The shipped file has at most 17 processing presets.
        assertTrue(presets.getProcessingPresets().length <= 17);
        ArrayList<String> names = new ArrayList<String>();
        for (Preset camera : presets.getCameraPresets()) {
            names.addAll(Arrays.asList(camera.getImageResourceName(),
                    camera.getDescriptionTextResourceName(), camera.getDescriptionImgResourceName()));
        }
        for (Preset processing : presets.getProcessingPresets()) {
            names.add(processing.getImageResourceName());
        }
        for (String name : names) {
            // getIdentifier gives 0 for a missing drawable, and the name is the failure message.
            assertNotEquals(name, 0, context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        }
        try {
            // A filter type the factory does not know must make parsing throw a JSONException.
            new PresetParser(FilterFactory.getInstance()).parse(
                    "{\"cameras\": [{\"name\": \"x\", \"image\": \"x\", \"filters\": [{\"type\": \"blur\"}]}], \"processing\": []}");
            fail("an unknown filter is accepted");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void colourMatrixReadsAsAndroidsAndClamps() throws Exception {
        // 0xFF6432C8 is R 100, G 50 and B 200.
        Image2 image = image(2, 1, 0xFF6432C8, 0x80FFFFFF);
        filter("{\"type\": \"colorMatrix\", \"matrix\": [0.3, 0.59, 0.11, 0, 0,  0.3, 0.59, 0.11, 0, 0,"
                + " 0, 0, 1, 0, 100,  0, 0, 0, 1, 0]}").apply(image);
        // R = G = 0.3 * 100 + 0.59 * 50 + 0.11 * 200 = 81.5; B = 200 + 100, clamped.
        assertEquals(0xFF5252FF, image.getPixels()[0]);
        // White with alpha 0x80: R and G are 0.3+0.59+0.11 times 255, which is 255, and B is 355,
        // clamped to 255. The alpha row keeps 0x80.
        assertEquals(0x80FFFFFF, image.getPixels()[1]);
    }

    @Test
    public void vignetteDarkensTowardTheCorners() throws Exception {
        // The centre pixel must stay untouched, and the corners and edges dim by distance.
        int white = 0xFFFFFFFF;
        Image2 image = image(3, 3, white, white, white, white, white, white, white, white, white);
        filter("{\"type\": \"vignette\", \"strength\": 0.5}").apply(image);
        assertEquals(white, image.getPixels()[4]);
        // At strength 0.5 a corner is halved: 255 * 0.5 is 127.5, which gives 0x80.
        assertEquals(0xFF808080, image.getPixels()[0]);
        assertEquals("three quarters at the edge", 0xFFBFBFBF, image.getPixels()[1]);
    }

    @Test
    public void fisheyeMagnifiesTheCentreAndBlacksOutTheCorners() throws Exception {
        Image2 image = new Image2(11, 11);
        for (int i = 0; i < 121; ++i) {
            // Red holds the column and blue the row plus one. The +1 keeps pixel 0 (0xFF000001)
            // apart from the filter's black 0xFF000000.
            image.getPixels()[i] = 0xFF000000 | (i % 11) << 16 | (i / 11) + 1;
        }
        filter("{\"type\": \"fisheye\", \"strength\": 0.5}").apply(image);
        int[] pixels = image.getPixels();
        // Index 60 is row 5, column 5, which encodes 0xFF050006, so the centre maps onto itself.
        assertEquals(0xFF050006, pixels[5 * 11 + 5]);
        assertEquals("column 7 shows column 6", 0xFF060006, pixels[5 * 11 + 7]);
        // The corner falls outside the lens and turns black, not into the input's 0xFF000001.
        assertEquals(0xFF000000, pixels[0]);
    }

    @Test
    public void twoPhotosAreTiledSideBySide() throws Exception {
        File red = solidJpeg(0xFFFF0000);
        File blue = solidJpeg(0xFF0000FF);
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out/tiled.jpg");
        // The same preset with no filters serves as both camera and processing preset, so the
        // output is just the tiled input.
        Preset none = new Preset("none", "bw", null, null, null, new ArrayList<Filter>());
        // An array, so that the anonymous callback can set the flag.
        final boolean[] succeeded = new boolean[1];
        new ImageProcessing(RuntimeEnvironment.getApplication(), none, none, new ProcessingCallback() {
            public void onStart() {
            }

            public void onSuccess() {
                succeeded[0] = true;
            }

            public void onFail(Throwable t) {
                throw new AssertionError(t);
            }

            public void onBitmapCreated(Bitmap bitmap) {
            }

            public void onBitmapCreated(Image2 image) {
            }
        }).processPictureAsync(Arrays.asList(red.getPath(), blue.getPath()), out.getPath());
        // Polls up to about 10 seconds, idling the main looper so that the success callback can
        // run.
        for (int i = 0; i < 1000 && !succeeded[0]; ++i) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap tiled = BitmapFactory.decodeFile(out.getPath());
        // Two 16 by 8 photos placed side by side make 32 by 8.
        assertEquals(32, tiled.getWidth());
        assertEquals(8, tiled.getHeight());
        // (4,4) lies in the left, red tile and (28,4) in the right, blue one. The thresholds allow
        // for JPEG loss.
        assertTrue((tiled.getPixel(4, 4) >> 16 & 0xFF) > 200 && (tiled.getPixel(4, 4) & 0xFF) < 50);
        assertTrue((tiled.getPixel(28, 4) >> 16 & 0xFF) < 50 && (tiled.getPixel(28, 4) & 0xFF) > 200);
    }

    private static File solidJpeg(int colour) throws Exception {
        // 16 by 8, so the width and height checks above can tell the two sides apart.
        Bitmap bitmap = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("solid", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }
}
