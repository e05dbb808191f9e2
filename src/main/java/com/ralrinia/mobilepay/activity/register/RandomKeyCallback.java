/*
 * Handles the key-fetch response, the step that has to succeed before the SMS code is requested. A
 * header code other than "000000" hides the loading dialog and shows RSP_MSG. On success with a
 * body, it copies RANDOM_GENE and PUBKEY into PasswordEncryptor's static fields and two timeout
 * strings into PayLimits, then calls sendSmsCode. On that path the loading dialog is left up for
 * the next request. A null response shows the network toast.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.constant.PayLimits;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.security.PasswordEncryptor;

import org.json.JSONObject;

final class RandomKeyCallback
    implements ResponseCallback
{

    final RegisterInputPhoneActivity activity;

    RandomKeyCallback(RegisterInputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj)
    {
        if (obj != null)
        {
            JSONObject root = (JSONObject) obj;
            JSONObject header = (JSONObject) root.opt("responseHeader");
            JSONObject body = (JSONObject) root.opt("body");
            if (!"000000".equals(header.opt("RSP_CD")))
            {
                if (activity.loadingDialog.isShowing())
                {
                    activity.loadingDialog.hide();
                }
                activity.showToast(header.opt("RSP_MSG").toString());
            } else
            if (body != null)
            {
                // optString gives an empty string for an absent key, so a successful response
                // overwrites all four static fields whether or not the body carried them.
                PasswordEncryptor.cipherKey = body.optString("RANDOM_GENE");
                PasswordEncryptor.publicKey = body.optString("PUBKEY");
                PayLimits.maxDays = body.optString("ACC_LOGIN_TIME_OUT");
                PayLimits.maxCount = body.optString("GESTURE_LOGIN_TIME_OUT");
                RegisterInputPhoneActivity.sendSmsCode(activity);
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
