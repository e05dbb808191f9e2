/*
 * Callback receiving the integer code of the option picked in FinanceQueryPopup.
 */
package com.ralrinia.mobilepay.view;

public interface IndexSelectListener {
	void onIndexSelected(int index);
}
