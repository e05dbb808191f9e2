/*
 * Keeps the submit button of UpdatePwdActivity in step with one password field. Each text change
 * stores in the activity's newPwdFilled flag whether this field is non-empty, then enables the
 * button with the red background only when PayUiUtils.and2 returns true for oldPwdFilled and
 * newPwdFilled. NewPwdWatcher writes oldPwdFilled the same way, so the two watchers share both
 * flags and either one can enable or disable the button.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class ConfirmPwdWatcher
    implements TextWatcher
{

    ConfirmPwdWatcher(UpdatePwdActivity updatepwdactivity)
    {
        activity = updatepwdactivity;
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
        // An empty field clears newPwdFilled and disables the button, even if the other field is
        // filled.
        if (charsequence.length() > 0)
        {
            activity.newPwdFilled = true;
            // Both flags are read from the activity. For example, typing here while oldPwdFilled
            // is still false leaves the button grey and disabled.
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
            activity.submitButton.setEnabled(false);
            activity.submitButton.setBackgroundResource(R.drawable.hz_btn_state2);
            activity.newPwdFilled = false;
            return;
        }
    }

    final UpdatePwdActivity activity;
}
