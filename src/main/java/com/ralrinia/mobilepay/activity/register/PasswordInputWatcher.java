/*
 * Keeps isCodeValid equal to whether this field holds text, and recomputes commitButton on every
 * change. While pictureCodeShown is set, the button also needs isPictureRequired and
 * pictureCodeDisabled, which means a picture code that has been typed and matched. Otherwise the
 * phone flag and this field are enough. PhoneInputWatcher applies the same rule to the phone
 * field, so whichever field changed last decides the button.
 */
package com.ralrinia.mobilepay.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class PasswordInputWatcher implements TextWatcher {
    final RegisterInputPhoneActivity activity;

    PasswordInputWatcher(RegisterInputPhoneActivity registerinputphoneactivity)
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
        // The length is untrimmed, so a single space counts as entered.
        if (charsequence.length() > 0)
        {
            activity.isCodeValid = true;
            if (activity.pictureCodeShown)
            {
                // Example: phone and this field are filled and a picture code is typed but not
                // matched. isPictureRequired is true but pictureCodeDisabled is false, so the
                // button stays disabled.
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
            // Emptying the field always disables the button, whatever the other flags say.
            activity.isCodeValid = false;
            activity.commitButton.setEnabled(false);
            activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
