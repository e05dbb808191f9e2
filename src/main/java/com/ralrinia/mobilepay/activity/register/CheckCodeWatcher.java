/*
 * Gates the SMS send button on the picture code and keeps the commit button in step with the other
 * inputs. afterTextChanged compares the trimmed text with the activity's randomCode, ignoring
 * case, but only once the text is exactly four characters long. On a match it sets
 * pictureCodeDisabled, enables sendCodeButton with its active background and locks the
 * picture-code input. onTextChanged sets isPictureRequired from whether the field holds any text,
 * then recomputes commitButton from isPhoneValid, isCodeValid and isPictureRequired, the same
 * activity flags that PhoneInputWatcher and PasswordInputWatcher update.
 */
package com.ralrinia.mobilepay.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class CheckCodeWatcher implements TextWatcher {
    final RegisterInputPhoneActivity activity;

    CheckCodeWatcher(RegisterInputPhoneActivity registerinputphoneactivity)
    {
        activity = registerinputphoneactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        String code = editable.toString().trim();
        // Any other length, including empty, falls to the last branch, so a fifth typed character
        // or a deleted one turns the send button off again.
        if (code.length() == 4)
        {
            if (PayUiUtils.equalsIgnoreCase(code, activity.randomCode))
            {
                activity.pictureCodeDisabled = true;
                activity.sendCodeButton.setEnabled(true);
                // Locking the input after a match keeps the matched code exactly as entered, so
                // the enabled send button cannot drift out of step with the field.
                activity.randomCodeInput.setEnabled(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkcode_button_bg);
            } else
            {
                activity.pictureCodeDisabled = false;
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
            }
        } else
        {
            activity.pictureCodeDisabled = false;
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The length checked here is untrimmed, so a field holding only spaces counts as filled,
        // unlike the four-character check in afterTextChanged.
        if (charsequence.length() > 0)
        {
            activity.isPictureRequired = true;
            if (PayUiUtils.and3(activity.isPhoneValid, activity.isCodeValid, activity.isPictureRequired))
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
            activity.isPictureRequired = false;
            activity.commitButton.setEnabled(false);
            activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
