package com.ralrinia.mobilepay.view;

import android.animation.TypeEvaluator;

/**
 * Interpolates the rising number linearly between its start and end values.
 */
final class NumberEvaluator implements TypeEvaluator<Double> {

	final RiseNumberTextView view;

	NumberEvaluator(RiseNumberTextView view) {
		this.view = view;
	}

	@Override
	public final Double evaluate(float fraction, Double startValue, Double endValue) {
		return startValue + fraction * (endValue - startValue);
	}
}
