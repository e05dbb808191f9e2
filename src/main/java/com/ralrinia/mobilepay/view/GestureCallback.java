/*
 * Listener for a gesture-lock view's events: point selection changes, status and error messages,
 * completion and clearing.
 */
package com.ralrinia.mobilepay.view;

import java.util.List;

public interface GestureCallback {

	void onPointsChanged(List<GesturePoint> selectedPoints);

	void onStatus(String message, int status);

	void onError(String message);
	
	void onComplete();
	
	void onClear();
}
