/*
 * Handles a submission response for ResetLoginBankNumberActivity. Each branch hides the loading
 * dialog. A failed header toasts RSP_MSG and also logs it at info level under activity.className.
 * Success sets COME to RESET_PAY_PASSWORD_MB_AND_PHONE in extras and opens UpdatePwdActivity for
 * result, with null as the second argument and request code 100.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.util.Log;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 重置支付密码提交回调类。
 */
class ResetPhoneCallback implements ResponseCallback {
    final ResetLoginBankNumberActivity activity;

    ResetPhoneCallback(ResetLoginBankNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            JSONObject resp = (JSONObject) response;
            JSONObject headerResp = (JSONObject) resp.opt("responseHeader");
            resp.opt("body");
            // Any RSP_CD other than "000000", including a missing one, takes the failure path.
            if (!"000000".equals(headerResp.opt("RSP_CD"))) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.showToast(headerResp.opt("RSP_MSG").toString());
                Log.i(activity.className, headerResp.opt("RSP_MSG").toString());
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                // COME is overwritten in the shared extras before the launch, so UpdatePwdActivity
                // sees this value rather than one set by an earlier call.
                activity.extras.putString("COME", "RESET_PAY_PASSWORD_MB_AND_PHONE");
                activity.openActivityForResultWithExtra(UpdatePwdActivity.class, null, activity.extras, 100);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);// 网络异常
        }
    }
}
