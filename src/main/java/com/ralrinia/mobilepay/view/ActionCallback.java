package com.ralrinia.mobilepay.view;

/**
 * 
 * @Title: ActionCallback
 * @Description: TODO(事件行为回调接口)
 */
public interface ActionCallback {
	/**
	 * Single no-argument callback for an action that needs no data.
	 */
	void onAction();
}
