/*
 * Handles the reply to a reset-bind-phone request from UpdateBindPhoneActivity. A null result
 * shows a network toast, an RSP_CD other than "000000" shows RSP_MSG, and "000000" shows a success
 * hint whose VerifyConfirmHolder is given this callback.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

/**
 * 重置绑定手机接口 响应回调
 */
final class ResetBindPhoneResponseCallback implements ResponseCallback {
    final UpdateBindPhoneActivity activity;

    ResetBindPhoneResponseCallback(UpdateBindPhoneActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
      if (null != result) {
        JSONObject jsonObject = (JSONObject) result;
        JSONObject head = (JSONObject) jsonObject.opt("responseHeader");
        if (!"000000".equals(head.opt("RSP_CD"))) {
          activity.showToast(head.opt("RSP_MSG").toString());
          // For RSP_CD "000007", the entered code is cleared, the countdown is cancelled and then
          // finished directly through onFinish, and the send button is made clickable again so
          // another code can be requested. The loading dialog is hidden afterwards for every error
          // code.
          if("000007".equals(head.opt("RSP_CD").toString())){
            activity.smsCodeEdit.setText("");
            activity.countdown.cancel();
            activity.countdown.onFinish();
            activity.sendCodeButton.setClickable(true);
          }
          if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
          }
        } else {
          if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
          }
          ToastManager.getInstance().showHint(activity, activity.getString(R.string.hz_resetbindphone_success), new VerifyConfirmHolder(this));
        }
      } else {
        if (activity.loadingDialog.isShowing()) {
          activity.loadingDialog.hide();
        }
        activity.showToast(R.string.network_not_work);
      }
    }
  }
