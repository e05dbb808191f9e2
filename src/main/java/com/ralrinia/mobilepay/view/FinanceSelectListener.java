/*
 * Callback that receives the name of the finance entry picked in FinanceSelectPopup.
 */
package com.ralrinia.mobilepay.view;

public interface FinanceSelectListener {
	void onFinanceSelected(String financeName);
}
