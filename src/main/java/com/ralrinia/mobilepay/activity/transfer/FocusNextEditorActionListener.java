/*
 * Editor-action handler that moves focus to the amount field for any action ID or key event. It
 * returns true so the action counts as handled.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.KeyEvent;
import android.widget.TextView;

final class FocusNextEditorActionListener implements TextView.OnEditorActionListener {

    final TransferToBankCardInputAct activity;

    FocusNextEditorActionListener(TransferToBankCardInputAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        activity.amountEdit.requestFocus();
        return true;
    }
}
