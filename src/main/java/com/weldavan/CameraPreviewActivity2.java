/*
 * Opens the camera while the screen is resumed and shows its preview in a SurfaceView added at run
 * time. The shutter button saves the JPEG to a new file. It then starts ChooseProcessingActivity
 * with that file's URI and the camera position taken from this activity's intent. The preview
 * starts only once both the camera and the surface exist, whichever of the two arrives second.
 */
package com.weldavan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.smsbackupandroid.lib.ExceptionHandler;
import com.wisesharksoftware.core.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the back camera's preview and takes the photo for the camera whose index the intent
 * carries; the photo then goes to ChooseProcessingActivity.
 */
public class CameraPreviewActivity2 extends Activity implements SurfaceHolder.Callback {
    /**
     * Null while paused and before the first resume. Each use checks for null.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_preview2);

        SurfaceView preview = new SurfaceView(this);
        // The surface callbacks set surfaceHolder and may start the preview.
        preview.getHolder().addCallback(this);
        ((FrameLayout) findViewById(R.id.preview_container)).addView(preview);

        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Presses made while the camera is released are ignored.
                if (camera != null) {
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        public void onPictureTaken(byte[] data, Camera camera) {
                            onPhoto(data);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened on every resume and released on every pause, so another app can use
        // it while this screen is in the background.
        camera = Camera.open();
        // The surface can already exist from before a pause. In that case surfaceCreated will not
        // be called again, so the preview is started here.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview is stopped before release, and the field is cleared so the button and
        // startPreview see that there is no camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    private void startPreview() {
        // The surface can be created before the camera is opened. onResume then starts the preview
        // itself.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            // A failure is only logged, and the screen stays without a preview.
            new ExceptionHandler(e, "CameraPreview");
        }
    }

    private void onPhoto(byte[] jpeg) {
        // getFullFileName makes the folder and picks a name that no file has yet.
        File file = new File(Utils.getFullFileName(getString(R.string.photoFolder), "jpg"));
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(jpeg);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            new ExceptionHandler(e, "SavePhoto");
            // If the write fails the next screen is not started, and the user stays on the camera.
            return;
        }
        Intent intent = new Intent(this, ChooseProcessingActivity.class);
        // The next screen takes an array of URIs. Here it holds the one new photo.
        intent.putExtra(CameraListActivity.INTENT_PARAM_URIS, new Parcelable[] {Uri.fromFile(file)});
        // The position is copied unchanged from the intent that started this screen.
        CameraListActivity.setPosition(intent, CameraListActivity.getPosition(getIntent()));
        startActivity(intent);
    }
}
