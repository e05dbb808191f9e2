/*
 * One-shot global layout listener: after the PullToRefreshBase has been laid out, it calls
 * initLayout and then unregisters itself, so later layout passes do not repeat that call.
 */
package com.ralrinia.mobilepay.view;

import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshBase view;

	GlobalLayoutListener(final PullToRefreshBase view) {
		this.view = view;
	}

	@Override
	public final void onGlobalLayout() {
		view.initLayout();
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
