/*
 * Checks that LayoutPagerAdapter splits the processing presets into pages of six thumbnail
 * holders, with the last page holding the remainder. PagerActivity hosts a ViewPager with the
 * adapter, as an app screen would. The test moves to the last page, finds its fragment through the
 * tag that fragment pager adapters give, and compares each holder's drawable with the preset's
 * image.
 */
package com.weldavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.wisesharksoftware.core.Preset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutPagerAdapterTest {
    /** Hosts the pages as a screen of the app would. */
    public static class PagerActivity extends FragmentActivity {
        /**
         * Package-private so that the test can reach the pager and the adapter.
         */
        ViewPager pager;
        LayoutPagerAdapter adapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            pager = new ViewPager(this);
            // The id is part of the fragment tag "android:switcher:<id>:<position>" that the test
            // looks up, so it must be the id that the lookup uses.
            pager.setId(R.id.proc_pager);
            setContentView(pager);
            adapter = new LayoutPagerAdapter(getSupportFragmentManager());
            // Takes the processing preset count, the number of holders per page and the package
            // used to resolve drawable names.
            adapter.setLayoutsInfo(CameraListActivity.getPresets(this).getProcessingPresets().length,
                    LayoutPageFragment.holderId.length, getPackageName(), this);
            pager.setAdapter(adapter);
        }
    }

    @Test
    public void pagesHoldSixThumbnailsAndTheLastTheRest() {
        PagerActivity activity = Robolectric.buildActivity(PagerActivity.class).setup().get();
        Preset[] presets = CameraListActivity.getPresets(activity).getProcessingPresets();
        // Ceiling division by six: 17 presets, for example, give (17+5)/6 = 3 pages.
        int pages = (presets.length + 5) / 6;
        assertEquals(pages, activity.adapter.getCount());

        // The idle() after it lets the pager create and attach the last page's fragment.
        activity.pager.setCurrentItem(pages - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View lastPage = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.proc_pager + ":" + (pages - 1)).getView();
        // With 17 presets and 3 pages, 17 - 12 = 5 holders are filled on the last page.
        int rest = presets.length - 6 * (pages - 1);
        for (int i = 0; i < 6; ++i) {
            ImageView holder = (ImageView) lastPage.findViewById(LayoutPageFragment.holderId[i]);
            // An empty holder counts as 0, which is what unused holders are expected to show.
            int shown = holder.getDrawable() == null ? 0 : shadowOf(holder.getDrawable()).getCreatedFromResId();
            int expected = i < rest ? activity.getResources().getIdentifier(
                    presets[6 * (pages - 1) + i].getImageResourceName(), "drawable", activity.getPackageName()) : 0;
            assertEquals(expected, shown);
        }
    }
}
