/*
 * Pages the preset thumbnails by creating one LayoutPageFragment per page index; setLayoutsInfo
 * computes the page count and sets the fragments' shared static settings.
 */
package com.weldavan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class LayoutPagerAdapter extends FragmentPagerAdapter {
    private int pagesNumber = 0;
    public LayoutPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    
    public void setLayoutsInfo (int layoutsNumber, int layoutsPerPage,
            String packagename, Context context) {
        // Ceiling division: 14 presets at 6 per page gives 2 with remainder 2, so 3 pages; a
        // layoutsPerPage of 0 throws ArithmeticException.
        pagesNumber = layoutsNumber / layoutsPerPage;
        if (layoutsNumber % layoutsPerPage > 0) {
            pagesNumber++;
        }
        LayoutPageFragment. setHoldersNumber (layoutsPerPage);
        LayoutPageFragment. setLayoutsNumber (layoutsNumber);
        LayoutPageFragment.setPackagename(packagename);
        LayoutPageFragment.setContext(context);
    }
    
    public int getPagesNumber() {
        return pagesNumber;
    }
    @Override
    public Fragment getItem(int i) {
        // Only the page index is passed; the fragment takes everything else from the statics set
        // in setLayoutsInfo.
        Fragment fragment = new LayoutPageFragment();
        Bundle args = new Bundle();
        args.putInt(LayoutPageFragment.ARG_PAGE, i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return pagesNumber;
    }

}
