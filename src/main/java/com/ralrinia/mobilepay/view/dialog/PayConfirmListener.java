/*
 * Handles the confirm tap of the default password dialog. In verify mode it sends the encrypted
 * password to the TxnApp5080010 service and lets PasswordResponseCallback report the result;
 * otherwise it only calls the caller's onConfirm.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class PayConfirmListener implements View.OnClickListener {

    final PayPasswordDialog dialog;

    PayConfirmListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }// construction method

    @Override
    public final void onClick(View v) {
        if (this.dialog.verifyMode) {
            String password = this.dialog.secureInput.encryptToString(this.dialog.passwordEdit);
            // The loading indicator stays up until PasswordResponseCallback turns it off, for
            // either a reply or a null response.
            PayPasswordDialog.toggleLoading(true);

            AndroidApplication app = AndroidApplication.getInstance();
            Map<String, String> cachedMap = (Map) app.getStringCache().get("MAP_USER_LOGINED");
            String LOGIN_NAME = cachedMap.get("LOGIN_NAME");
            // The login name comes from the logged-in user map, which must already be cached under
            // this key before the confirm tap.
            RequestBuilder.buildCommonHeader(this.dialog.activity, LOGIN_NAME);

            Map<String, String> parameterMap = new HashMap<>();
            parameterMap.put("PASSWORD", password);
            parameterMap.put("VALIDATE_TYPE", "1");

            JSONObject requestJson = RequestBuilder.buildRequestJson(
                    ApiPaths.TxnApp5080010, parameterMap);
            HttpClient.getInstance().request(requestJson, new PasswordResponseCallback(this.dialog));
        } else if (this.dialog.callback != null) {
            this.dialog.callback.onConfirm();
        }
    }// end of onClick

}// end of PayConfirmListener
