package com.smsbackupandroid.lib;

import android.util.Log;

/**
 * Reports an error and the place where it happened to the log.
 */
public class ExceptionHandler {
    private static final String TAG = "ExceptionHandler";

    public ExceptionHandler(Throwable t, String where) {
        Log.e(TAG, where, t);
    }
}
