/*
 * Runs the capture path end to end on Robolectric: the list's shoot button starts the preview, the
 * preview's photo button takes a picture, and the processing screen is started. A Camera shadow
 * hands a prepared JPEG straight to the picture callback. The test can then compare the file the
 * preview wrote with those bytes, and check that the camera index passes through both intents.
 */
package com.weldavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraPreviewActivity2Test.PictureCamera.class)
public class CameraPreviewActivity2Test {
    /** The device's camera, handing over the picture the test made. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static, because the test sets it before the preview opens the camera and the shadow
         * instance is created by Robolectric.
         */
        static byte[] picture;
        /**
         * Robolectric injects the Camera this shadow stands for, so the callback gets the same
         * object as on a device.
         */
        @RealObject
        private Camera camera;

        /**
         * Replaces the real capture. The shutter and raw callbacks are never called, only the JPEG
         * one.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            // Called synchronously on the caller's thread, so the preview has its picture before
            // performClick returns.
            jpeg.onPictureTaken(picture, camera);
        }
    }

    @Test
    public void shootWritesThePhotoAndOpensProcessingWithTheCamera() throws Exception {
        // Reuses the gradient JPEG that the processing tests build, so the bytes are a valid
        // picture.
        PictureCamera.picture = Files.readAllBytes(ChooseProcessingActivityTest.photo().toPath());
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        // Shoots with whatever camera the list starts on. The test compares positions, not a fixed
        // index.
        list.findViewById(R.id.btn_shoot).performClick();
        Intent previewIntent = shadowOf(list).getNextStartedActivity();

        CameraPreviewActivity2 preview =
                Robolectric.buildActivity(CameraPreviewActivity2.class, previewIntent).setup().get();
        preview.findViewById(R.id.btn_photo).performClick();
        Intent processing = shadowOf(preview).getNextStartedActivity();
        assertEquals(ChooseProcessingActivity.class.getName(), processing.getComponent().getClassName());
        // The camera index reaches processing unchanged.
        assertEquals(CameraListActivity.getPosition(previewIntent), CameraListActivity.getPosition(processing));
        // The photo is the first Uri in the "uris" array.
        Uri photo = (Uri) processing.getParcelableArrayExtra(CameraListActivity.INTENT_PARAM_URIS)[0];
        // Byte equality shows that the preview writes the callback's data untouched.
        assertArrayEquals(PictureCamera.picture, Files.readAllBytes(new File(photo.getPath()).toPath()));
    }
}
