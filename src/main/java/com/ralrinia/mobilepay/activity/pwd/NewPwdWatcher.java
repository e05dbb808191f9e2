/*
 * Mirrors ConfirmPwdWatcher on another password field of UpdatePwdActivity. Each change stores in
 * oldPwdFilled whether this field is non-empty, then decides the submit button state from that
 * flag and newPwdFilled through PayUiUtils.and2. Because both watchers write the same activity
 * flags, the last change in either field sets the button state.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class NewPwdWatcher implements TextWatcher {
    final UpdatePwdActivity activity;

    NewPwdWatcher(UpdatePwdActivity UpdatePwdActivity) {
        this.activity = UpdatePwdActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if (charsequence.length() > 0)
        {
            activity.oldPwdFilled = true;
            // For example, while newPwdFilled is still false, typing here keeps the button grey
            // and disabled.
            if (PayUiUtils.and2(activity.oldPwdFilled, activity.newPwdFilled))
            {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
                return;
            } else
            {
                activity.submitButton.setEnabled(false);
                activity.submitButton.setBackgroundResource(R.drawable.hz_btn_state2);
                return;
            }
        } else
        {
            // Emptying this field clears its flag and disables the button, even if the other field
            // is filled.
            activity.oldPwdFilled = false;
            activity.submitButton.setEnabled(false);
            activity.submitButton.setBackgroundResource(R.drawable.hz_btn_state2);
            return;
        }
    }
}
