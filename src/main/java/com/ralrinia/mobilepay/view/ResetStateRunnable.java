/*
 * Ends the pull on the PullToRefreshBase, then returns its header layout to RESET.
 */
package com.ralrinia.mobilepay.view;

final  class ResetStateRunnable implements Runnable {
	
	final PullToRefreshBase pullToRefreshBase;

	ResetStateRunnable(PullToRefreshBase p) {
		pullToRefreshBase = p;
	}

	@Override
	public final  void run() {
		
		pullToRefreshBase.onPullEnd();
		((PullToRefreshBase) pullToRefreshBase).headerLayout.setState(ILoadingLayout.State.RESET);
	}
	
}
