/*
 * One cell of a PointNineView grid, holding its index, the index it started with, its column and
 * row, its top-left pixel corner and a selected flag. The centre and the hit test are computed
 * from that corner using the view's dotRadius and dotSize, so they follow any later change to
 * left, top or the view's sizes.
 */
package com.ralrinia.mobilepay.view;

final class Dot {
	int index;
	int initialIndex;
	final PointNineView view;
	int column;
	int row;
	int left;
	int top;
	boolean selected;

	public Dot(final PointNineView view, final int index, final int column, final int row, final int left,
			final int top) {
		super();
		this.view = view;
		this.index = index;
		initialIndex = index;
		this.column = column;
		this.row = row;
		this.left = left;
		this.top = top;
	}

	public final int getCenterX() {
		return left + view.dotRadius;
	}

	/**
	 * Both bounds are exclusive, so a touch exactly on an edge misses; with left=100 and
	 * dotSize=60, only x from 101 to 159 counts.
	 */
	public final boolean containsPoint(final int x, final int y) {
		boolean containX = x > this.left && x < this.left + view.dotSize;
		boolean containY = y > this.top && y < this.top + view.dotSize;
		return (containX && containY);
	}

	public final int getCenterY() {
		return top + view.dotRadius;
	}

}
