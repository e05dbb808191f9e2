package com.ralrinia.mobilepay;

import android.support.v4.view.A;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * The guide's pages, one picture each.
 */
final class GuidePagerAdapter extends A {

    static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    final StartGuideActivity activity;

    GuidePagerAdapter(StartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a() {
        return PAGES.length;
    }

    @Override
    public final Object a(View container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setImageResource(PAGES[position]);
        ((ViewPager) container).addView(page);
        return page;
    }

    @Override
    public final void a(View container, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final int b() {
        return -1;
    }

    @Override
    public final boolean b(View view, Object object) {
        return view == object;
    }
}
