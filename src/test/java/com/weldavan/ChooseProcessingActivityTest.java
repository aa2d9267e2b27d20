/*
 * Robolectric tests of the processing screen. intentFor builds the intent the preview would send,
 * with a JPEG Uri and camera 3. processed starts the screen and waits until its gallery swaps the
 * input path for a result. waitForResult lets the background processing run and drains the main
 * looper, because results come back through posted callbacks. The tests then tap presets and
 * buttons and check highlighted rows, which files are kept or deleted, and the intents,
 * broadcasts, toasts and dialogs that follow.
 */
package com.weldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ChooseProcessingActivityTest {
    /**
     * The camera index that every intent built here carries.
     */
    private static final int CAMERA = 3;

    /** A photo as CameraPreviewActivity2 hands it on: a JPEG, its Uri in "uris". */
    static Intent intentFor(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseProcessingActivity.class);
        // Stored as a Parcelable array because the screen reads the Uris back as such.
        intent.putExtra(CameraListActivity.INTENT_PARAM_URIS, new Parcelable[] {Uri.fromFile(photo)});
        CameraListActivity.setPosition(intent, CAMERA);
        return intent;
    }

    static File photo() throws IOException {
        // A 40 by 30 gradient, so that a filter visibly changes pixels.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 30; ++y) {
            for (int x = 0; x < 40; ++x) {
                // Red is x*6, green y*8 and blue 0x80. Pixel (20,15), for example, is 0xFF787880,
                // since 120 is 0x78.
                bitmap.setPixel(x, y, 0xFF000000 | (x * 6 << 16) | (y * 8 << 8) | 0x80);
            }
        }
        // createTempFile gives each call its own name, so results from earlier runs cannot
        // collide.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    private static String shownPath(ChooseProcessingActivity activity) {
        // Item 0 of the gallery adapter is the path of the image being shown.
        return (String) ((Gallery) activity.findViewById(R.id.proc_image_gallery)).getAdapter().getItem(0);
    }

    /** Lets the processing thread finish and its callbacks run, until the gallery shows another file. */
    private static String waitForResult(ChooseProcessingActivity activity, String before) throws InterruptedException {
        // Polls for up to 1000 rounds of 10 ms, about 10 seconds. The sleep lets the worker thread
        // run, and idle() runs the callbacks it posts.
        for (int i = 0; i < 1000 && shownPath(activity).equals(before); ++i) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the time ran out with the old path still shown.
        assertNotEquals("no result was shown", before, shownPath(activity));
        return shownPath(activity);
    }

    private static int highlightedRow(ChooseProcessingActivity activity) {
        LinearLayout rows = (LinearLayout) ((ScrollView) activity.findViewById(R.id.proc_list)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); ++i) {
            // Only the selected row's first child has a background.
            if (((LinearLayout) rows.getChildAt(i)).getChildAt(0).getBackground() != null) {
                return i;
            }
        }
        return -1;
    }

    private static ActivityController<ChooseProcessingActivity> processed(File photo) throws Exception {
        // setup() starts processing with the camera's preset, and the wait lasts until the input
        // path has been replaced by a result.
        ActivityController<ChooseProcessingActivity> controller =
                Robolectric.buildActivity(ChooseProcessingActivity.class, intentFor(photo)).setup();
        waitForResult(controller.get(), photo.getPath());
        return controller;
    }

    @Test
    public void processesWithTheCameraAndTheTappedPreset() throws Exception {
        File photo = photo();
        ChooseProcessingActivity activity = processed(photo).get();
        String first = shownPath(activity);
        Bitmap original = BitmapFactory.decodeFile(photo.getPath());
        Bitmap result = BitmapFactory.decodeFile(first);
        assertEquals(original.getWidth(), result.getWidth());
        // At (20,15) the input is 0xFF787880, and processing must change it.
        assertNotEquals(original.getPixel(20, 15), result.getPixel(20, 15));

        // Picks a row that is not highlighted, so that the tap really switches preset.
        int next = highlightedRow(activity) == 1 ? 2 : 1;
        LinearLayout rows = (LinearLayout) ((ScrollView) activity.findViewById(R.id.proc_list)).getChildAt(0);
        rows.getChildAt(next).performClick();
        String second = waitForResult(activity, first);
        assertEquals(next, highlightedRow(activity));
        // Switching preset removes the previous, unsaved result file.
        assertFalse("the replaced result is deleted", new File(first).exists());
        assertTrue(new File(second).exists());

        View panel = activity.findViewById(R.id.left_panel);
        Gallery gallery = (Gallery) activity.findViewById(R.id.proc_image_gallery);
        // Tapping the shown image hides the preset panel and list, giving the picture the screen.
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.proc_list).getVisibility());
    }

    @Test
    public void saveScansTheResultAndKeepsIt() throws Exception {
        ActivityController<ChooseProcessingActivity> controller = processed(photo());
        ChooseProcessingActivity activity = controller.get();
        String saved = shownPath(activity);
        activity.findViewById(R.id.btn_save).performClick();
        // The first broadcast is taken as the scan of the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(saved)), scan.getData());
        assertEquals(activity.getString(R.string.saved_notification), ShadowToast.getTextOfLatestToast());
        // A saved result survives the screen going to the background.
        controller.pause().stop();
        assertTrue(new File(saved).exists());

        controller = processed(photo());
        String unsaved = shownPath(controller.get());
        controller.pause().stop();
        assertTrue("the shown result stays while the screen is away", new File(unsaved).exists());
        // An unsaved result is deleted only on destroy, not on stop.
        controller.destroy();
        assertFalse(new File(unsaved).exists());
    }

    @Test
    public void shareAndGallerySendTheShownFile() throws Exception {
        ChooseProcessingActivity activity = processed(photo()).get();
        Uri shown = Uri.parse("file://" + shownPath(activity));
        activity.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(shown, share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.btn_gallery).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals(shown, view.getData());
    }

    @Test
    public void newDeletesTheUnsavedResultAndStartsOver() throws Exception {
        final ChooseProcessingActivity activity = processed(photo()).get();
        String unsaved = shownPath(activity);
        // The new button ends in System.exit, trapped here so the test can check its effects.
        Exits.trap(new Runnable() {
            public void run() {
                activity.findViewById(R.id.btn_new).performClick();
            }
        });
        assertFalse(new File(unsaved).exists());
        assertEquals(CameraListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tenthStartAsksForARatingThatOpensTheMarket() throws Exception {
        ActivityController<ChooseProcessingActivity> controller = processed(photo());
        // The first start shows the progress dialog. Until the tenth start it stays the latest
        // dialog.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // Nine cycles of stop and start make starts 2 to 10. After the last one the rating dialog
        // replaces the progress dialog.
        for (int start = 1; start < 10; ++start) {
            assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
            controller.pause().stop().start().resume();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(progress, dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the button click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market Uri is the rateUrlPrefix string followed by the package name.
        assertEquals(Uri.parse(controller.get().getString(R.string.rateUrlPrefix) + "com.weldavan"), market.getData());
    }

    @Test
    public void aPurchaseHidesTheAd() throws Exception {
        // The purchase is recorded before the screen is created, so it hides the ad as it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("purchased_" + CameraListActivity.REMOVE_ADS_ID, true).commit();
        ChooseProcessingActivity activity = processed(photo()).get();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void anUnreadablePhotoIsReportedAsAFailure() throws Exception {
        // As on a device: a file that is no picture decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Never created, so nothing can decode it.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg");
        ChooseProcessingActivity activity =
                Robolectric.buildActivity(ChooseProcessingActivity.class, intentFor(missing)).setup().get();
        // Waits, as waitForResult does, but for the failure report, since the gallery never
        // changes.
        for (int i = 0; i < 1000 && ShadowLog.getLogsForTag("ExceptionHandler").isEmpty(); ++i) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("ExceptionHandler").get(0);
        assertEquals(Log.ERROR, report.type);
        assertEquals("PROCESSING_FAILED", report.msg);
        // On failure the gallery keeps showing the input path.
        assertEquals(missing.getPath(), shownPath(activity));
    }
}
