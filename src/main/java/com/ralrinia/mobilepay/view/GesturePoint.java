package com.ralrinia.mobilepay.view;

/**
 * 
 * @Title: GesturePoint
 * @Description: TODO(手势解锁键盘的点)
 */
public final class GesturePoint {

	/**
	 * These are mutable statics, not constants, so reassigning one changes it for every user.
	 */
	public static int STATE_NORMAL = 0;
	public static int STATE_ERROR = 1;
	public static int STATE_SUCCESS = 2;

	public float x;
	public float y;
	/**
	 * Grid indices default to 0 and are not set by either constructor.
	 */
	public int indexX = 0;
	public int indexY = 0;
	public int state = STATE_NORMAL;
	/** Position 0-8 in the grid, set when the view lays out its points. */
	public int index = 0;

	public GesturePoint(final float x, final float y) {
		super();
		this.x = x;
		this.y = y;
	}

	public GesturePoint() {
	}
}
