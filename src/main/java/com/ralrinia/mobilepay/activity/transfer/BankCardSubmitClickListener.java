/*
 * Follows the same flow as BankCardQueryClickListener but has no fifteen-character minimum. Any
 * trimmed card number, even an empty one, goes to checkCardNo with true when applySelectedType
 * returns true. Otherwise BankLogoActivity opens with COME "4" and request code 15.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.activity.cards.BankLogoActivity;
import com.ralrinia.mobilepay.util.EditTextUtil;

final class BankCardSubmitClickListener implements View.OnClickListener {

    final TransferToBankCardInputAct activity;

    BankCardSubmitClickListener(TransferToBankCardInputAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.cardNo = EditTextUtil.getTrimmedText(activity.cardNoEdit);
        if (TransferToBankCardInputAct.applySelectedType(activity, activity.selectedType, activity.pendingType)) {
            activity.checkCardNo(activity.cardNo, true);
        } else {
            activity.extras.putString("COME", "4");
            activity.openActivityForResultWithExtra(BankLogoActivity.class, null, activity.extras, 15);
        }
    }
}
