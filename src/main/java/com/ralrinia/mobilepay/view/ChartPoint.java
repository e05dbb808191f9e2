/*
 * Holds a mutable x and y coordinate together with the GraphicalView it belongs to.
 */
package com.ralrinia.mobilepay.view;

final class ChartPoint {
	final GraphicalView view;
	float x;
	float y;

	ChartPoint(final GraphicalView view, final float x, final float y) {
		super();
		this.view = view;
		this.x = x;
		this.y = y;
	}
}
