/*
 * Confirm button of the popup that ServerResultCallback shows for code "0000018". It closes the
 * popup, then sends the same TxnApp4080010 request as the "000000" path: header from userId, and
 * LOG_PASSWORD holding the stored encrypted password. LoginResponseCallback handles the reply.
 */
package com.ralrinia.mobilepay.activity.login;

import android.view.View;

import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class RetryClickListener implements View.OnClickListener {

    final ServerResultCallback resultCallback;

    RetryClickListener(ServerResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onClick(View v) {
        // 关闭弹窗后提交登陆请求
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        try {
            // The activity is reached through the ServerResultCallback and its
            // PassGuardSubmitCallback.
            RequestBuilder.buildCommonHeader(resultCallback.passwordCallback.activity,resultCallback.passwordCallback.activity.userId);
            Map<String, String> keyMap = new HashMap<>();
            keyMap.put("LOG_PASSWORD", resultCallback.passwordCallback.activity.password);
            JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080010,keyMap);
            HttpClient.getInstance().request(json,new LoginResponseCallback(resultCallback.passwordCallback.activity));
        } catch (Exception e) {
            // Failures while building or sending are only printed; no toast is shown.
            e.printStackTrace();
        }
    }
}
