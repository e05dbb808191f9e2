/*
 * Stand-in for the pager adapter (android.support.v4.view.PagerAdapter) of android-support-v4:
 * the pages a ViewPager shows.
 */
package android.support.v4.view;

import android.view.View;

public abstract class PagerAdapter {

	public abstract int getCount();

	/** Adds the page at position to the container and returns its key. */
	public abstract Object instantiateItem(View container, int position);

	/** Removes the page with this key from the container. */
	public abstract void destroyItem(View container, Object object);

	/** -1 unchanged, -2 gone. */
	public abstract int getItemPosition();

	public abstract boolean isViewFromObject(View view, Object object);
}
