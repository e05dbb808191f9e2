/*
 * Ends the pull on the PullToRefreshBase, then returns its footer layout to RESET.
 */
package com.ralrinia.mobilepay.view;

final class ResetStateTask implements Runnable {
	
	final PullToRefreshBase pullToRefreshBase;

	ResetStateTask(PullToRefreshBase p) {
		pullToRefreshBase = p;
	}

	@Override
	public final void run() {
		pullToRefreshBase.onPullEnd();
		pullToRefreshBase.footerLayout.setState(ILoadingLayout.State.RESET);
	}
}
