package com.ralrinia.mobilepay.view;

/**
 * SideBar 选中字母的回调
 */
public interface OnTouchingLetterChangedListener {

	void onTouchingLetterChanged(String letter);
}
