/*
 * Hides the loading dialog, fills the shared extras with a failed result (payResult "fail",
 * payMsg, payCode "00000") and opens ResultPayActivity under request code 20.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.activity.result.ResultPayActivity;

/**
 * 隐藏加载框并跳转到转账失败结果页面
 */
final class FailResultRunnable implements Runnable {
    final DelayedFailRunnable2 owner;

    FailResultRunnable(final DelayedFailRunnable2 runnable) {
        owner = runnable;
    }

    @Override
    public final void run() {
        owner.owner.loadingDialog.hide();
        owner.owner.extras.putString("payResult", "fail");
        owner.owner.extras.putString("payMsg", "转账失败");
        // payType is "00" only when dealType equals "TransferWayChooseActivity" and "01"
        // otherwise; dealType must be non-null, because equals is called on it.
        if (owner.owner.dealType.equals("TransferWayChooseActivity")) {
            owner.owner.extras.putString("payType", "00");
        } else {
            owner.owner.extras.putString("payType", "01");
        }

        owner.owner.extras.putString("payCode", "00000");
        owner.owner.openActivityForResultWithExtra(ResultPayActivity.class, null, owner.owner.extras, 20);
    }
}
