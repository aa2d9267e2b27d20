// Stand-in for the Flurry analytics agent, which can't be had here: it only writes each
// session and event to android.util.Log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session start " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end");
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    public static void onEvent(String event) {
        logEvent(event);
    }

    public static void onEvent(String event, Map<String, String> params) {
        logEvent(event, params);
    }

    public static void endTimedEvent(String event) {
        Log.i(TAG, "end " + event);
    }
}
