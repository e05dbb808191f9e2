/*
 * Waits two seconds on a background thread, then posts a PaySuccessRunnable to the account pay
 * activity's UI thread. An interrupt only cuts the wait short.
 */
package com.ralrinia.mobilepay.activity.pay;

final class DelayedPayRunnable implements Runnable {
	final AccountPayClickListener clickListener;

	DelayedPayRunnable(AccountPayClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		clickListener.activity.runOnUiThread(new PaySuccessRunnable(this));
	}

}
