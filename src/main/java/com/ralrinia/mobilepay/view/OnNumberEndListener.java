package com.ralrinia.mobilepay.view;

/**
 * RiseNumberTextView 数字上升结束的回调
 */
public interface OnNumberEndListener {

	void onEndFinish();
}
