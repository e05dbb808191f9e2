package com.ralrinia.mobilepay;

import android.support.v4.view.ViewPager;

/**
 * Tells the guide which page is showing.
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final StartGuideActivity activity;

    GuidePageChangeListener(StartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.onPageChanged(position);
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
