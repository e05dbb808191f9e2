/*
 * Receives focus changes for TransferToBankCardInputActivity and ignores all of them; the stored
 * owner is never read.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

/**
 * 焦点变化时不做处理
 */
final class NameFocusListener implements View.OnFocusChangeListener {
    final TransferToBankCardInputActivity owner;

    NameFocusListener(final TransferToBankCardInputActivity activity) {
        owner = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
