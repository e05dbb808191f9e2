/*
 * Reads the code and message returned for TxnApp5080028. "000000" goes straight on to the
 * TxnApp4080010 login request. "0000018" shows a two-button popup whose confirm and cancel are
 * RetryClickListener and CancelClickListener. "URM20048" with a "0" in the message shows a local
 * lock toast, and other codes toast the server message.
 */
package com.ralrinia.mobilepay.activity.login;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.ResultCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class ServerResultCallback implements ResultCallback {

    final PassGuardSubmitCallback passwordCallback;

    ServerResultCallback(PassGuardSubmitCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
    }

    @Override
    public final void onResult(String code, String msg) {
        // A null code or message makes the whole method do nothing.
        if (code != null && msg != null) {
            // Only both empty counts as a network failure. For example, code "" with message "x"
            // falls through to the last branch and shows "x".
            if (code.isEmpty() && msg.isEmpty()) {
                passwordCallback.activity.showToast(R.string.network_not_work);
            } else if ("000000".equals(code)) {
                try {
                    // 提交登陆请求
                    RequestBuilder.buildCommonHeader(passwordCallback.activity,passwordCallback.activity.userId);
                    Map<String, String> params = new HashMap<>();
                    params.put("LOG_PASSWORD", passwordCallback.activity.password);
                    JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080010,params);
                    HttpClient.getInstance().request(json, new LoginResponseCallback(passwordCallback.activity));
                } catch (Exception e) {
                    // Failures while building or sending are only printed; no toast is shown.
                    e.printStackTrace();
                }
            } else if ("0000018".equals(code)) {
                // 弹窗显示返回信息，确认后继续登陆
                DialogManager.getInstance()
                        .showIconPopup(
                                passwordCallback.activity,
                                2,
                                msg,
                                R.string.tv_is,
                                R.string.tv_not,
                                passwordCallback.activity,
                                new RetryClickListener(this),
                                new CancelClickListener(this));
            } else if ("URM20048".equals(code)
                    && msg.contains("0")) {
                // Same lock rule as LoginResponseCallback.
                passwordCallback.activity.showToast(R.string.hz_loginpassword_islock);
            } else {
                // Any other code shows the server's message as is.
                passwordCallback.activity.showToast(msg);
            }
        }
    }
}
