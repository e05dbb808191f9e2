/*
 * Click handler that reads the trimmed card number into activity.cardNo. For fifteen or more
 * characters, it runs checkCardNo with true when applySelectedType returns true. Otherwise it
 * opens BankLogoActivity with COME "4" and request code 15.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.activity.cards.BankLogoActivity;
import com.ralrinia.mobilepay.util.EditTextUtil;

final class BankCardQueryClickListener implements View.OnClickListener {

    final TransferToBankCardInputAct activity;

    BankCardQueryClickListener(TransferToBankCardInputAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.cardNo = EditTextUtil.getTrimmedText(activity.cardNoEdit);
        // Shorter input is dropped with no message, though cardNo has already been overwritten
        // above.
        if (activity.cardNo.length() < 15) {
            return;
        }

        if (TransferToBankCardInputAct.applySelectedType(activity, activity.selectedType, activity.pendingType)) {
            activity.checkCardNo(activity.cardNo, true);
        } else {
            activity.extras.putString("COME", "4");
            activity.openActivityForResultWithExtra(BankLogoActivity.class, null, activity.extras, 15);
        }
    }
}
