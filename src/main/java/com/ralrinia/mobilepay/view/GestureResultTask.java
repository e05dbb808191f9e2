/*
 * Runnable that ends a gesture attempt on a LocusPassWordView: it reports an error or a prompt to
 * the listener, resets the points, reports the selection after reset and requests a redraw.
 */
package com.ralrinia.mobilepay.view;

import com.ralrinia.mobilepay.R;

final class GestureResultTask implements Runnable {
	final LocusPassWordView view;

	GestureResultTask(final LocusPassWordView view) {
		this.view = view;
	}

	@Override
	public final void run() {

		// With clearCache set and no firstPassword, status 3 reports an error and any other status
		// shows the TV_DRAW_GESTURE prompt with status code 2; in all other cases only status 3
		// reports an error.
		if (view.clearCache && null == view.firstPassword && null != view.gesturenInformationListener) {
			if (3 == view.status) {
				view.gesturenInformationListener.onError("");
			} else {
				view.gesturenInformationListener.onStatus(view.getContext().getString(R.string.TV_DRAW_GESTURE), 2);
			}
		} else if (3 == view.status && null != view.gesturenInformationListener) {
			view.gesturenInformationListener.onError("");
		}

		view.resetPoints();
		if (null != view.gesturenInformationListener) {
			view.gesturenInformationListener.onPointsChanged(view.selectedPoints);
		}

		// postInvalidate can be called from any thread, not only the UI thread.
		view.postInvalidate();
	}
}
