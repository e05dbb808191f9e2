/*
 * Handles the reply to a send-SMS-code request from UpdateBindPhoneActivity. For any non-null
 * result, the loading dialog is hidden first. A null result shows a network toast, and an RSP_CD
 * other than "000000" shows RSP_MSG. On "000000", a confirmation toast appears, the activity's
 * countdown starts, and the send button becomes unclickable with the hz_checkbtn_bg2 background;
 * ResetBindPhoneResponseCallback makes it clickable again for one error code.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 发送手机验证码接口 响应回调
 */
final class SmsCodeResponseCallback implements ResponseCallback {
    final UpdateBindPhoneActivity activity;

    SmsCodeResponseCallback(UpdateBindPhoneActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
      if (null != result) {
        if (activity.loadingDialog.isShowing()) {
          activity.loadingDialog.hide();
        }
        JSONObject jsonObject = (JSONObject) result;
        JSONObject head = (JSONObject) jsonObject.opt("responseHeader");
        jsonObject.opt("body");
        if (!"000000".equals(head.opt("RSP_CD"))) {
          activity.showToast(head.opt("RSP_MSG").toString());
        } else {
          activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
          activity.countdown.start();
          activity.sendCodeButton.setClickable(false);
          activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
        }
      } else {
        if (activity.loadingDialog.isShowing()) {
          activity.loadingDialog.hide();
        }
        activity.showToast(R.string.network_not_work);
      }
    }
  }
