package com.wisesharksoftware.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

/**
 * Sets the layout that fits the orientation and keeps the analytics session open while the
 * screen is started.
 */
public abstract class BaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean landscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        setContentView(landscape ? getLandscapeLayout() : getPortraitLayout());
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, getFlurryKey());
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * This is the free app with ads; the full version is another app (R.string.full_app_link).
     */
    protected boolean isFullVersion() {
        return false;
    }

    protected abstract int getRootLayout();

    protected abstract int getPortraitLayout();

    protected abstract int getLandscapeLayout();

    protected abstract String getFlurryKey();
}
