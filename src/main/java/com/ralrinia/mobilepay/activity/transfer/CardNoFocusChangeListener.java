/*
 * Focus handler for the card-number field. It runs the same type check and card lookup as the
 * query button, but passes false to checkCardNo and never opens the logo screen itself.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.util.EditTextUtil;

final class CardNoFocusChangeListener implements View.OnFocusChangeListener {

    final TransferToBankCardInputAct activity;

    CardNoFocusChangeListener(TransferToBankCardInputAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The gate is amountEdit.didTouchFocusSelect(), and hasFocus is never read, so the check
        // can run whether focus is gained or lost.
        if (!activity.amountEdit.didTouchFocusSelect()) {
            return;
        }

        activity.cardNo = EditTextUtil.getTrimmedText(activity.cardNoEdit);
        if (activity.cardNo.length() < 15) {
            return;
        }

        if (TransferToBankCardInputAct.applySelectedType(activity, activity.selectedType, activity.pendingType)) {
            activity.checkCardNo(activity.cardNo, false);
        }
    }
}
