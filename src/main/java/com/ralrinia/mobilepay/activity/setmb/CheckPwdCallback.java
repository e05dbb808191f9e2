/*
 * Handles the server reply to the pay-password check on CheckPayPWAndPhoneActivity. A null
 * response is treated as a network failure. Otherwise the RSP_CD in responseHeader decides between
 * moving on to SMS verification and showing an error toast.
 */
package com.ralrinia.mobilepay.activity.setmb;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 支付密码验证回调。
 *
 * <ul>
 *   <li>验证通过：调用 {@link CheckPayPWAndPhoneActivity#verifySmsCode}</li>
 *   <li>返回码 URM20051 且消息含 "0" 或 "null"：显示锁定提示</li>
 *   <li>其他失败：显示错误消息</li>
 * </ul>
 */
class CheckPwdCallback implements ResponseCallback {
    final CheckPayPWAndPhoneActivity activity;

    CheckPwdCallback(CheckPayPWAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (null != response) {
            JSONObject json = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            // Only the exact string "000000" counts as success. Any other code, or a missing
            // RSP_CD (opt returns null), takes the failure branch.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                // The loading dialog is hidden on failure only. On success it stays up while
                // verifySmsCode runs.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                String errMsg = responseHeader.optString("RSP_MSG");
                String urm20051 = "URM20051";
                if (urm20051.equals(responseHeader.optString("RSP_CD")
                        .toString())) {
                    // For URM20051 the message text picks the toast. Any digit 0 anywhere, as in
                    // "abc0", or the word null gives the fixed lock message; any other message is
                    // shown as the server sent it.
                    if (errMsg.contains("0") || errMsg.contains("null")) {
                        activity
                                .showToast(R.string.hz_paypassword_islock);
                    } else {
                        activity.showToast(errMsg);
                    }
                } else {
                    activity.showToast(errMsg);
                }
            } else {
                // verifySmsCode is static and takes the activity explicitly.
                CheckPayPWAndPhoneActivity.verifySmsCode(activity);
            }
        } else {
            // With no reply at all, the dialog is closed and a generic network toast is shown
            // instead of a server message.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
