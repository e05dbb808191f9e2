package com.ralrinia.mobilepay.view;

import android.animation.ValueAnimator;

/**
 * Shows each animated value; at the end clears the running state and tells the end listener.
 */
final class NumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RiseNumberTextView view;

	NumberUpdateListener(RiseNumberTextView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		view.setText(view.decimalFormat.format(animator.getAnimatedValue()));
		if (animator.getAnimatedFraction() >= 1) {
			view.state = 0;
			if (view.onEndListener != null)
				view.onEndListener.onEndFinish();
		}
	}
}
