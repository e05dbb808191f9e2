package com.ralrinia.mobilepay;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * The guide's pages, one picture each.
 */
final class GuidePagerAdapter extends PagerAdapter {

    static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    final StartGuideActivity activity;

    GuidePagerAdapter(StartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return PAGES.length;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setImageResource(PAGES[position]);
        ((ViewPager) container).addView(page);
        return page;
    }

    @Override
    public final void destroyItem(View container, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final int getItemPosition() {
        return -1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
