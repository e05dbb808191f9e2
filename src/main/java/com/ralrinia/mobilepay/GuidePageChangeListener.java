package com.ralrinia.mobilepay;

import android.support.v4.view.am;

/**
 * Tells the guide which page is showing.
 */
final class GuidePageChangeListener implements am {

    final StartGuideActivity activity;

    GuidePageChangeListener(StartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int position) {
        activity.onPageChanged(position);
    }

    @Override
    public final void a(int position, float offset) {
    }

    @Override
    public final void b(int state) {
    }
}
