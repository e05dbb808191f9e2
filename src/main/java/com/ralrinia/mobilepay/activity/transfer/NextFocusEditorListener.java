/*
 * For any editor action on the field it is attached to, moves focus to amountEdit and returns
 * true, which tells the framework the action was handled, so the default action does not run.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 编辑完成时将焦点移到金额输入框
 */
final class NextFocusEditorListener implements TextView.OnEditorActionListener {
    final TransferToBankCardInputActivity owner;

    NextFocusEditorListener(final TransferToBankCardInputActivity activity) {
        owner = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        owner.amountEdit.requestFocus();
        return true;
    }
}
