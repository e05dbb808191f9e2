/*
 * Eases the header scroll of a PullToRefreshBase from fromY to toY by reposting itself every 16 ms
 * until it reaches toY or stop() is called.
 */
package com.ralrinia.mobilepay.view;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	
	final PullToRefreshBase pullToRefreshBase;
	private final Interpolator interpolator;
	private final int toY;
	private final int fromY;
	private final long duration;
	private boolean continueRunning;
	private long startTime;
	private int currentY;

	public SmoothScrollRunnable(PullToRefreshBase p, int fromY, int toY, long m) {
		this.pullToRefreshBase = p;
		this.continueRunning = true;
		this.startTime = -1;
		this.currentY = -1;
		this.fromY = fromY;
		this.toY = toY;
		this.duration = m;
		this.interpolator = new DecelerateInterpolator();
	}

	public final void stop() {
		continueRunning = false;
		pullToRefreshBase.removeCallbacks(this);
	}

	@Override
	public final  void run() {

		if (duration <= 0) {
			pullToRefreshBase.setHeaderScroll(toY);

		} else {

			// The first run only records the start time; movement begins on the next frame.
			if (startTime == -1) {
				startTime = System.currentTimeMillis();

			} else {

				// Elapsed time is scaled to 0..1000 and eased. For example, with fromY 0, toY -150
				// and a duration of 200 ms, the fraction after 100 ms is 0.5, which eases to 0.75
				// and scrolls the header to -113.
				long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
						/ duration;
				normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

				final int deltaY = Math.round((fromY - toY)
						* interpolator.getInterpolation(normalizedTime / 1000f));
				this.currentY = fromY - deltaY;
				pullToRefreshBase.setHeaderScroll(currentY);
			}

			if (continueRunning && toY != currentY) {
				pullToRefreshBase.postDelayed(this, 16);
			}
		}
	}

}
