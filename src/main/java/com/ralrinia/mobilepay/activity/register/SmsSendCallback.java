/*
 * Handles the SMS-send response. Whenever a response arrives, the loading dialog is hidden first.
 * A header code other than "000000" shows RSP_MSG. Success shows SMS_TOS, starts the activity's
 * countDown timer, and makes the send button unclickable with the inactive background until the
 * timer's onFinish restores it. A null response shows the network toast.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class SmsSendCallback implements ResponseCallback {
    final RegisterInputPhoneActivity activity;

    SmsSendCallback(RegisterInputPhoneActivity registerinputphoneactivity)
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
            JSONObject root = (JSONObject) obj;
            JSONObject jsonobject = (JSONObject) root.opt("responseHeader");
            root.opt("body");
            if (!"000000".equals(jsonobject.opt("RSP_CD")))
            {
                activity.showToast(jsonobject.opt("RSP_MSG").toString());
            } else
            {
                activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
                // The countdown starts only after a successful send, so a failed send leaves the
                // button usable for an immediate retry.
                activity.countDown.start();
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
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
