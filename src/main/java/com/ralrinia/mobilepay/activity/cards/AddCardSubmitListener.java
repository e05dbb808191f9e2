/*
 * Next-button handler that hides the keyboard. It queries card info with the trimmed card number
 * only when AddCardActivity.checkCardNo accepts the field.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

import com.ralrinia.mobilepay.util.EditTextUtil;

final class AddCardSubmitListener implements View.OnClickListener {
    final AddCardActivity activity;

    AddCardSubmitListener(AddCardActivity active) {
        activity = active;
    }

    @Override
    public final void onClick(View v) {
        activity.hideKeyboard();
        if (AddCardActivity.checkCardNo(activity)) {
            AddCardActivity.queryCardInfo(activity, EditTextUtil.getTrimmedText(activity.cardNumberEdit));
        }

    }

}
