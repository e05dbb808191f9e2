/*
 * Single-method callback for reporting that a scroll has finished.
 */
package com.ralrinia.mobilepay.view;

public interface ScrollBottomListener {

	public void onScrollFinished();

}
