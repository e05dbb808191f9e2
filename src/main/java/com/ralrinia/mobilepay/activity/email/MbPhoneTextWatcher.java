/*
 * Counterpart of MbCodeTextWatcher for the phone field of UpdatePhoneMBAndPayActivity. Non-empty
 * text sets sessionFlag and empty text clears it. The next button is enabled with icon_btn_red_bg
 * only when PayUiUtils.and2 accepts sessionFlag and retryFlag. Because both watchers write the
 * shared flags and re-check the button, the latest edit in either field sets its state.
 */
package com.ralrinia.mobilepay.activity.email;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class MbPhoneTextWatcher implements TextWatcher {
    final UpdatePhoneMBAndPayActivity activity;

    MbPhoneTextWatcher(UpdatePhoneMBAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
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
            // Clearing the phone disables the button at once, without looking at retryFlag.
            activity.sessionFlag = false;
            activity.next.setEnabled(false);
            activity.next.setBackgroundResource(R.drawable.hz_btn_state2);
        }

    }
}
