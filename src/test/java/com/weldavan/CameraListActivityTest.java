/*
 * Robolectric tests of the camera picker screen. start() runs the activity through its whole
 * lifecycle and drains the main looper, so work it posts has run before any assertion. Tests seed
 * preferences through SettingsHelper before a start, or act on a started screen, and then check
 * the paging dots, the intents it launches or the views it hides. Each test may call start()
 * several times. Preferences written by one start are read by the next, so the stored camera and
 * the promo counters carry over within a test.
 */
package com.weldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.smsbackupandroid.lib.SettingsHelper;
import com.weldavan.lomotest.ui.InstaRetroPopUpActivity;
import com.wisesharksoftware.core.Preset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraListActivityTest {
    /**
     * setup() takes the activity through create, start, resume and visible. The idle() call then
     * runs messages posted to the main looper, such as listener callbacks and promo launches.
     */
    private static CameraListActivity start() {
        CameraListActivity activity = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the index of the one dot drawn from dot_active, or -1 if none is. The test fails as
     * soon as a second active dot turns up.
     */
    private static int activeDot(CameraListActivity activity) {
        LinearLayout paging = (LinearLayout) activity.findViewById(R.id.camera_paging);
        int active = -1;
        for (int i = 0; i < paging.getChildCount(); ++i) {
            ImageView dot = (ImageView) paging.getChildAt(i);
            // The shadow records the resource a drawable was inflated from, so the dot's state can
            // be compared by resource id.
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.dot_active) {
                assertEquals("only one active dot", -1, active);
                active = i;
            }
        }
        return active;
    }

    @Test
    public void startShowsOneDotPerCameraWithTheLastUsedActive() {
        // Written before start() so that the activity finds camera 2 as the last used one when it
        // is created.
        SettingsHelper.setInt(RuntimeEnvironment.getApplication(), "last_used_camera", 2);
        CameraListActivity activity = start();
        int cameras = CameraListActivity.getPresets(activity).getCameraPresets().length;
        assertEquals(cameras, ((LinearLayout) activity.findViewById(R.id.camera_paging)).getChildCount());
        // Paging shows the stored camera rather than the first one.
        assertEquals(2, activeDot(activity));
    }

    @Test
    public void browsingMovesTheActiveDotAndWraps() {
        CameraListActivity activity = start();
        // The dot count comes from the parsed presets, so this test holds whatever number of
        // cameras preset.json ships.
        int cameras = CameraListActivity.getPresets(activity).getCameraPresets().length;
        ((Gallery) activity.findViewById(R.id.camera_list)).setSelection(cameras + 3);
        // Runs the gallery's selection callback, which moves the dots.
        shadowOf(Looper.getMainLooper()).idle();
        // The dot is the gallery position taken modulo the camera count. With 5 cameras, for
        // example, position 8 lights dot 3. This relies on there being more than 3 cameras.
        assertEquals(3, activeDot(activity));
    }

    @Test
    public void infoShowsTheSelectedCamerasDescriptionUntilTapped() {
        // Camera 1 is stored so that the info button describes a known preset.
        SettingsHelper.setInt(RuntimeEnvironment.getApplication(), "last_used_camera", 1);
        CameraListActivity activity = start();
        activity.findViewById(R.id.btn_info).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        // The description screen learns which camera to show only from this extra.
        assertEquals(1, intent.getIntExtra(CameraListActivity.INTENT_PARAM_CAMERA_PRESET_ID, -1));

        // Built from the very intent the list started, so the description screen reads the same
        // preset id.
        CameraDescriptionActivity description =
                Robolectric.buildActivity(CameraDescriptionActivity.class, intent).setup().get();
        Preset camera = CameraListActivity.getPresets(activity).getCameraPresets()[1];
        // Both images are matched by the resource id that their preset names resolve to.
        assertEquals(drawable(camera.getDescriptionTextResourceName()), shownDrawable(description, R.id.camera_description_text));
        assertEquals(drawable(camera.getDescriptionImgResourceName()), shownDrawable(description, R.id.camera_description_img));
        // A tap anywhere on the dialog closes the description.
        description.findViewById(R.id.cameraDescriptionDialog).performClick();
        assertTrue(description.isFinishing());
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, so a misspelt preset name fails the
     * comparison instead of crashing.
     */
    private static int drawable(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", "com.weldavan");
    }

    private static int shownDrawable(android.app.Activity activity, int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shootOpensThePreviewWithTheCameraAndKeepsIt() {
        // Camera 4 is chosen by selection, without a tap.
        CameraListActivity activity = start();
        ((Gallery) activity.findViewById(R.id.camera_list)).setSelection(4);
        // Lets the selection listener record camera 4 before shoot is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_shoot).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPreviewActivity2.class.getName(), intent.getComponent().getClassName());
        // getPosition reads the camera index that the list puts on the preview intent.
        assertEquals(4, CameraListActivity.getPosition(intent));
        // A fresh start lights dot 4, so shooting also stored the camera as last used.
        assertEquals(4, activeDot(start()));

        // A tap on another camera opens that one, though the gallery has not yet moved to it.
        ((Gallery) activity.findViewById(R.id.camera_list)).performItemClick(null, 6, 6);
        // The position comes from the tapped item, not from the gallery's current selection.
        assertEquals(6, CameraListActivity.getPosition(shadowOf(activity).getNextStartedActivity()));
        // The tapped camera is stored as well.
        assertEquals(6, activeDot(start()));
    }

    @Test
    public void backEndsTheSessionAndExits() {
        // Final so that the anonymous Runnable can reach it.
        final CameraListActivity activity = start();
        // Back ends in System.exit, which Exits.trap stops so the test JVM survives.
        Exits.trap(new Runnable() {
            public void run() {
                activity.onBackPressed();
            }
        });
        assertTrue(activity.isFinishing());
        // The newest entry under the analytics log tag must be the session end, so the session was
        // closed before the exit.
        assertEquals("session end", ShadowLog.getLogsForTag("FlurryAgent").get(
                ShadowLog.getLogsForTag("FlurryAgent").size() - 1).msg);
    }

    @Test
    public void adsShowUntilAPurchaseIsRecorded() {
        CameraListActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_ads_button).getVisibility());

        // commit() writes at once, so the next start already reads the purchase.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("purchased_" + CameraListActivity.REMOVE_ADS_ID, true).commit();
        activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.remove_ads_button).getVisibility());
    }

    @Test
    public void removeAdsAsksTheStoreAndAdsStayWhenNotBought() {
        CameraListActivity activity = start();
        activity.findViewById(R.id.remove_ads_button).performClick();
        // The billing answer is posted to the main looper as not bought, and idle() delivers it to
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.remove_ads_purchased_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // A refused purchase is not counted.
        assertEquals(0, CameraListActivity.getPurchasesCount(activity));
    }

    @Test
    public void promosShowOnTheSecondAndFourthStartUntilTapped() {
        // The first start opens no promo.
        assertNull(shadowOf(start()).getNextStartedActivity());
        // The second start opens the promo with id 4.
        Intent stereo = shadowOf(start()).getNextStartedActivity();
        assertEquals(InstaRetroPopUpActivity.class.getName(), stereo.getComponent().getClassName());
        assertEquals(4, stereo.getIntExtra("PROMO_ID", 0));

        InstaRetroPopUpActivity popup = Robolectric.buildActivity(InstaRetroPopUpActivity.class, stereo).setup().get();
        // Tapping the promo image both opens the app link and records the click in settings.
        popup.findViewById(R.id.random_image).performClick();
        Intent link = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(popup.getString(R.string.stereo_app_link)), link.getData());
        assertTrue(SettingsHelper.getBoolean(popup, "POPUP_STEREO_CLICKED", false));

        assertNull(shadowOf(start()).getNextStartedActivity());
        // Once promo 4 has been tapped, the fourth start offers promo 2 instead.
        assertEquals(2, shadowOf(start()).getNextStartedActivity().getIntExtra("PROMO_ID", 0));
        // Writing promo_displays back to 1 does not bring a promo back, and the next start shows
        // none.
        SettingsHelper.setInt(popup, "promo_displays", 1);
        assertNull(shadowOf(start()).getNextStartedActivity());
    }
}
