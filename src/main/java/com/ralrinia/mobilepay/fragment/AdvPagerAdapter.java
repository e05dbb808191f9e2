/*
 * Serves HouseFragment's advImages to the banner ViewPager and uses each image view itself as the
 * page key, which is why isViewFromObject compares identity. Pages are added to and removed from
 * the container directly, and each created page gets an AdvTouchListener that pauses
 * auto-scrolling while it is touched.
 */
package com.ralrinia.mobilepay.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrinia.mobilepay.view.AdvImageView;

final class AdvPagerAdapter extends PagerAdapter {

	final HouseFragment houseFragment;

	AdvPagerAdapter(HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
	}

	@Override
	public final int getCount() {
		return this.houseFragment.advImages != null ? this.houseFragment.advImages.size() : 0;
	}

	/**
	 * 创建条目
	 * 
	 * @param container
	 *            容器，既ViewPager本身
	 * @param position
	 *            当前需要创建条目的下标
	 */
	@Override
	public final Object instantiateItem(final View container, final int position) {

		if (this.houseFragment.advImages != null && position < this.houseFragment.advImages.size()) {

			((ViewPager) container).addView(this.houseFragment.advImages.get(position));
			this.houseFragment.advImages.get(position).setOnTouchListener(new AdvTouchListener(this.houseFragment));

			return this.houseFragment.advImages.get(position);
		}
		// A null list or a position past its end yields null and adds no view.
		return null;
	}

	/**
	 * 删除条目
	 * 
	 * @param container
	 *            容器，既ViewPager本身
	 * @param object
	 *            要删除的条目
	 */
	@Override
	public final void destroyItem(final View container, final Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final int getItemPosition() {
		// -2 is PagerAdapter.POSITION_NONE, so every page is treated as changed and rebuilt when
		// the adapter is notified.
		return -2;
	}

	@Override
	public final boolean isViewFromObject(final View arg0, final Object arg1) {
		return arg0 == arg1;
	}
}
