/*
 * Stand-in for android.support.v4.view.ViewPager of android-support-v4. A plain FrameLayout that
 * shows the adapter's current page and moves to another page at once, without swiping or
 * animation, telling its listener of each change.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

	private PagerAdapter adapter;
	private OnPageChangeListener listener;
	private int currentItem;
	private Object currentPage;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Drops the old adapter's page and shows the first page of the new one. */
	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null && currentPage != null) {
			this.adapter.destroyItem(this, currentPage);
		}
		this.adapter = adapter;
		currentItem = 0;
		currentPage = null;
		if (adapter != null && adapter.getCount() > 0) {
			currentPage = adapter.instantiateItem(this, 0);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Shows the page at item, kept within the adapter's pages. A move tells the listener:
	 * selected, settling, scrolled onto the page, idle. Without pages, nothing happens.
	 */
	public void setCurrentItem(int item) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if (item == currentItem && currentPage != null) {
			return;
		}
		if (currentPage != null) {
			adapter.destroyItem(this, currentPage);
		}
		currentItem = item;
		currentPage = adapter.instantiateItem(this, item);
		if (listener != null) {
			listener.onPageSelected(item);
			listener.onPageScrollStateChanged(2);
			listener.onPageScrolled(item, 0f);
			listener.onPageScrollStateChanged(0);
		}
	}

	/** The page-change listener (ViewPager.OnPageChangeListener). */
	public interface OnPageChangeListener {

		void onPageSelected(int position);

		void onPageScrolled(int position, float positionOffset);

		/** 0 idle, 1 dragging, 2 settling */
		void onPageScrollStateChanged(int state);
	}
}
