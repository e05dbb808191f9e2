/*
 * Tracks the phone field of UpdatePhoneBankAndPayActivity and sets sessionFlag from whether the
 * field has text. The next button is enabled with the red background only when PayUiUtils.and2
 * accepts sessionFlag and retryFlag, and BankCodeTextWatcher keeps retryFlag. It also drives the
 * small delete icon, hiding it before every edit and showing it again after any edit that leaves
 * text.
 */
package com.ralrinia.mobilepay.activity.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class BankPhoneTextWatcher implements TextWatcher {
    final UpdatePhoneBankAndPayActivity activity;

    BankPhoneTextWatcher(UpdatePhoneBankAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The icon is hidden first on every change and onTextChanged brings it back only for
        // non-empty text, so clearing the field leaves it gone.
        activity.hz_little_delete.setVisibility(View.GONE);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() != 0)
            activity.hz_little_delete.setVisibility(View.VISIBLE);
        if (charSequence.length() > 0) {
            activity.sessionFlag = true;
            if (PayUiUtils.and2(activity.sessionFlag,
                    activity.retryFlag)) {
                activity.next.setEnabled(true);
                activity.next
                        .setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.next.setEnabled(false);
                activity.next
                        .setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            activity.sessionFlag = false;
            activity.next.setEnabled(false);
            activity.next
                    .setBackgroundResource(R.drawable.hz_btn_state2);
        }

    }
}
