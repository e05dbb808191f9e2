/*
 * Stand-in for the ProGuard-renamed page-change listener (android.support.v4.view.am,
 * ViewPager.OnPageChangeListener) of android-support-v4.
 */
package android.support.v4.view;

public interface am {

	/** onPageSelected */
	void a(int position);

	/** onPageScrolled */
	void a(int position, float positionOffset);

	/** onPageScrollStateChanged: 0 idle, 1 dragging, 2 settling */
	void b(int state);
}
