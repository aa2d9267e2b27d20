// Stand-in for the ad SDK, which can't be had here: a plain view that holds the ad's place in a
// layout. It loads no ad, so its listener is never called.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        // No ad is ever loaded, so there is nothing to tell the listener.
    }

    public void destroy() {
        // Nothing was loaded, so nothing is freed.
    }
}
