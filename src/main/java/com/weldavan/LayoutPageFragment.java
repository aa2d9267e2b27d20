/*
 * Fills one page of up to six image holders with processing-preset thumbnails. It reads page size,
 * total count, package name and context from static fields that LayoutPagerAdapter.setLayoutsInfo
 * sets; that call must come before any page view is created.
 */
package com.weldavan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LayoutPageFragment extends Fragment {
    public static final String ARG_PAGE = "page";
    public static final int[] holderId = {R.id.lth01, R.id.lth02,
        R.id.lth03, R.id.lth04, R.id.lth05, R.id.lth06};
    /**
     * Static, so every page fragment shares these values; holders must not exceed the six ids in
     * holderId.
     */
    public static int holders = 0, layoutsTotal = 0;
    public static String packageName;
    public static Context context;
    public static void setHoldersNumber (int n) {
        holders = n;
    }

    public static void setLayoutsNumber (int n) {
        layoutsTotal = n;
    }

    public static void setPackagename(String s) {
        packageName = s;
    }

    public static void setContext (Context c) {
        context = c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.layouts_fragment, container, false);
        Bundle args = getArguments();
        int page = args.getInt(ARG_PAGE);
        // With 14 presets and 6 holders, page 0 gets min(14, 6) = 6 images, and page 2 gets 14 -
        // 12 = 2, showing presets 12 and 13.
        int layoutsOnView = layoutsTotal - holders * page;
        int to = layoutsOnView > holders ? holders : layoutsOnView;
        for (int i = 0; i < to; i++) {
            ImageView holder = (ImageView) rootView.findViewById(holderId[i]);
            String resName = CameraListActivity.getPresets(context
                    ).getProcessingPresets()[holders * page + i].
                    getImageResourceName();
            // The drawable id is resolved by the preset's resource name in the given package;
            // unused holders keep their layout image.
            int resId = getResources().getIdentifier(resName, "drawable",
                    packageName);
            holder.setImageResource(resId);
        }
        return rootView;
    }
}
