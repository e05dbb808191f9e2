/*
 * Cancels the toast held in ToastUtil when ToastUtil's delayed hide fires.
 */
package com.ralrinia.mobilepay.util;

final class ToastHideTask implements Runnable {
	
	@Override
	public void run() {
		ToastUtil.toast.cancel();
	}
}
