/*
 * Handles the confirm tap of the finance-style password dialog, doing the same steps
 * PayConfirmListener does for the default layout.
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

final class FinanceConfirmListener implements View.OnClickListener {
    final PayPasswordDialog dialog;

    FinanceConfirmListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        // In verify mode the password is checked by the TxnApp5080010 service; otherwise the tap
        // is only reported to the caller through onConfirm, and nothing is sent.
        if (this.dialog.verifyMode) {
            String password = this.dialog.secureInput.encryptToString(this.dialog.passwordEdit);
            // PasswordResponseCallback turns the loading indicator off again, both for a reply and
            // for a null response.
            PayPasswordDialog.toggleLoading(true);

            AndroidApplication app = AndroidApplication.getInstance();
            // The logged-in user map must already be cached under this key; its login name goes
            // into the common request header.
            Map<String, String> cachedMap = (Map) app.getStringCache().get("MAP_USER_LOGINED");
            String LOGIN_NAME = cachedMap.get("LOGIN_NAME");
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
    }//end of onClick

}//end of FinanceConfirmListener
