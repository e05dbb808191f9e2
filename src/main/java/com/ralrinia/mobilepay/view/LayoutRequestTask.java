/*
 * Runnable that requests a new layout of a PullToRefreshBase, meant to be posted and run later.
 */
package com.ralrinia.mobilepay.view;

final class LayoutRequestTask implements Runnable {
	final PullToRefreshBase view;

	LayoutRequestTask(final PullToRefreshBase view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.requestLayout();
	}
}
