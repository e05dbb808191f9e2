/*
 * Stand-in for the ProGuard-renamed pager adapter (android.support.v4.view.A, PagerAdapter) of
 * android-support-v4: the pages a ViewPager shows.
 */
package android.support.v4.view;

import android.view.View;

public abstract class A {

	/** getCount */
	public abstract int a();

	/** instantiateItem: adds the page at position to the container and returns its key */
	public abstract Object a(View container, int position);

	/** destroyItem: removes the page with this key from the container */
	public abstract void a(View container, Object object);

	/** getItemPosition: -1 unchanged, -2 gone */
	public abstract int b();

	/** isViewFromObject */
	public abstract boolean b(View view, Object object);
}
