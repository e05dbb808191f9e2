/*
 * Handles the response to the phone-and-SMS-code check, hiding the loading dialog in both
 * branches. On success it hides the picture-code row, clears its input, resets the three divider
 * lines and draws a fresh captcha whose code goes into randomCode. It then saves the phone and
 * opens RegisterSetLoginPwdActivity. On failure it shows RSP_MSG; for PWM23514 it also clears the
 * picture input and switches the screen into picture-code mode.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.CaptchaHelper;

import org.json.JSONObject;

final class VerifyCodeCallback
    implements ResponseCallback
{

    final RegisterInputPhoneActivity activity;

    VerifyCodeCallback(RegisterInputPhoneActivity registerinputphoneactivity)
    {
        activity = registerinputphoneactivity;
    }

    @Override
    public final void onResponse(Object obj)
    {
        if (obj != null)
        {
            if (activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.hide();
            }
            JSONObject header = (JSONObject) ((JSONObject) obj).opt("responseHeader");
            if ("000000".equals(header.opt("RSP_CD")))
            {
                // 8 is View.GONE and 0 is View.VISIBLE, so line1 is the only divider left showing.
                activity.pictureCodeLayout.setVisibility(8);
                RegisterInputPhoneActivity.hidePictureCode(activity);
                activity.randomCodeInput.setText(R.string.hz_null);
                activity.line1View.setVisibility(0);
                activity.line3View.setVisibility(8);
                activity.line2View.setVisibility(8);
                // randomCode is read straight after the new bitmap is created. CheckCodeWatcher
                // compares the user's typed input against this value.
                activity.randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
                activity.randomCode = CaptchaHelper.getInstance().getCode();
                // The phone is saved before the next screen is opened with the activity's extras
                // and request code 16.
                RegisterInputPhoneActivity.saveRegisterPhone(activity);
                activity.openActivityForResultWithExtra(RegisterSetLoginPwdActivity.class, null, activity.extras, 16);
            } else
            {
                activity.showToast(header.opt("RSP_MSG").toString());
                if ("PWM23514".equals(header.opt("RSP_CD").toString()))
                {
                    // The input is cleared before showPictureCodeMode, so the user starts the
                    // picture code from an empty field.
                    activity.randomCodeInput.setText("");
                    activity.showPictureCodeMode();
                }
            }
        } else
        {
            if (activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
