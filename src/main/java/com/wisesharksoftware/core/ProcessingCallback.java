package com.wisesharksoftware.core;

import android.graphics.Bitmap;

/**
 * What ImageProcessing reports, always on the main thread.
 */
public interface ProcessingCallback {
    void onStart();

    void onSuccess();

    void onFail(Throwable t);

    void onBitmapCreated(Bitmap bitmap);

    void onBitmapCreated(Image2 image);
}
