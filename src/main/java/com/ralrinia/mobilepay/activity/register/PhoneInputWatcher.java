/*
 * Mirrors PasswordInputWatcher for the phone field. It sets isPhoneValid whenever any text is
 * present and then decides commitButton from the shared activity flags. While pictureCodeShown is
 * set, a matched picture code (pictureCodeDisabled) is required as well as both fields. Because
 * both watchers write the same button, the state always reflects the most recent edit to either
 * field.
 */
package com.ralrinia.mobilepay.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class PhoneInputWatcher implements TextWatcher {
    final RegisterInputPhoneActivity activity;

    PhoneInputWatcher(RegisterInputPhoneActivity registerinputphoneactivity)
    {
        activity = registerinputphoneactivity;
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
        // Here "valid" only means non-empty. No number format is checked, so one digit is enough
        // to enable the button when the other conditions hold.
        if (charsequence.length() > 0)
        {
            activity.isPhoneValid = true;
            if (activity.pictureCodeShown)
            {
                // This branch requires four conditions: phone, code, a typed picture code and the
                // matched flag.
                if (PayUiUtils.and3(activity.isPhoneValid, activity.isCodeValid, activity.isPictureRequired) && activity.pictureCodeDisabled)
                {
                    activity.commitButton.setEnabled(true);
                    activity.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
                } else
                {
                    activity.commitButton.setEnabled(false);
                    activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
                }
            } else
            if (PayUiUtils.and2(activity.isPhoneValid, activity.isCodeValid))
            {
                activity.commitButton.setEnabled(true);
                activity.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else
            {
                activity.commitButton.setEnabled(false);
                activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else
        {
            // Clearing the phone disables the button at once, without looking at the other flags.
            activity.isPhoneValid = false;
            activity.commitButton.setEnabled(false);
            activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
