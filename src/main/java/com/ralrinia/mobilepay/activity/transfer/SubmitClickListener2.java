/*
 * Forwards each click to TransferToBankCardInputActivity.goToConfirm; this listener runs no check
 * of its own.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

/**
 * 点击后进入确认流程
 */
final class SubmitClickListener2 implements View.OnClickListener {
    final TransferToBankCardInputActivity owner;

    SubmitClickListener2(final TransferToBankCardInputActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.goToConfirm();
    }
}
