/*
 * Puts the PullToRefreshBase into refreshing state, then scrolls it to minus its header height,
 * over 150 ms when smooth and at once otherwise.
 */
package com.ralrinia.mobilepay.view;

final class PullScrollRunnable implements Runnable {
	
	final PullToRefreshBase pullToRefreshBase;
	private final boolean smoothScroll;

	PullScrollRunnable(PullToRefreshBase p, boolean s) {
		pullToRefreshBase = p;
		smoothScroll = s;
	}

	@Override
	public final  void run() {
		int newScrollValue = -pullToRefreshBase.headerHeight;
		int duration = smoothScroll ? 150 : 0;
		pullToRefreshBase.startRefreshing();
		pullToRefreshBase.smoothScrollTo(newScrollValue, duration);
	}
}
