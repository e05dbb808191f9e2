/*
 * Keeps HouseFragment's banner page index and indicator in step with the ViewPager and wraps the
 * banner back to its first page. Each scroll-state change sets the target to the last selected
 * page plus one, and scrolling while that target equals the image count resets currentPage and
 * sends message 0.
 */
package com.ralrinia.mobilepay.fragment;

import android.support.v4.view.ViewPager;

final class AdvPageChangeListener implements ViewPager.OnPageChangeListener {

	private int lastPage;
	private int scrollTargetPage;
	final HouseFragment houseFragment;

	AdvPageChangeListener(final HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
		this.lastPage = 0;
		this.scrollTargetPage = 0;
	}

	@Override
	public final void onPageSelected(final int position) {
		this.houseFragment.currentPage = position >= this.houseFragment.advImages.size() ? 0 : position;
		this.houseFragment.advIndicator.setCurrentItem(this.houseFragment.currentPage);
		this.lastPage = this.houseFragment.currentPage;
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset) {

		// With two images and lastPage 1, the target is 2, which equals the size, so currentPage
		// becomes 0 and the handler shows page 0.
		if (this.houseFragment.advImages != null && this.houseFragment.advImages.size() == this.scrollTargetPage) {
			this.houseFragment.currentPage = 0;
			this.houseFragment.messageHandler.sendEmptyMessage(0);
		}

	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
		this.scrollTargetPage = this.lastPage + 1;
	}
}
