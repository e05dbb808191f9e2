/*
 * On the UI thread, hides the loading dialog, copies payeeName, cardNo, payMode and bankNo into
 * the activity's shared extras as NAME, CRDNO, TRMONEY and BNKNO, and opens
 * TransferToBankCardMsgActivity under request code 9; owner.owner is that
 * TransferToBankCardInputActivity.
 */
package com.ralrinia.mobilepay.activity.transfer;

/**
 * 隐藏加载框并带上转账信息跳转
 */
final class DelayedResultUiRunnable implements Runnable {
    final DelayedResultRunnable owner;

    DelayedResultUiRunnable(final DelayedResultRunnable runnable) {
        owner = runnable;
    }

    @Override
    public final void run() {
        owner.owner.loadingDialog.hide();
        owner.owner.extras.putString("NAME", owner.owner.payeeName);
        owner.owner.extras.putString("CRDNO", owner.owner.cardNo);
        owner.owner.extras.putString("TRMONEY", owner.owner.payMode);

        owner.owner.extras.putString("BNKNO", owner.owner.bankNo);


        owner.owner.openActivityForResultWithExtra(TransferToBankCardMsgActivity.class, null, owner.owner.extras, 9);
    }
}
