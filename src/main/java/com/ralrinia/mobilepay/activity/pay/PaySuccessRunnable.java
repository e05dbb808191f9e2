/*
 * Runs on the UI thread after DelayedPayRunnable's wait. It shows a payment success toast, then
 * sets result code 1 on the account pay activity and finishes it.
 */
package com.ralrinia.mobilepay.activity.pay;

final class PaySuccessRunnable implements Runnable {
	final DelayedPayRunnable delayedRunnable;

	PaySuccessRunnable(DelayedPayRunnable delayedRunnable) {
		this.delayedRunnable = delayedRunnable;
	}

	@Override
	public final void run() {
		delayedRunnable.clickListener.activity.showToast("付款成功！");

		delayedRunnable.clickListener.activity.setResult(1);
		delayedRunnable.clickListener.activity.finish();
	}

}
