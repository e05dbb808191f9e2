/*
 * Submit listener that sends the typed SMS code, together with the dialog's business code and
 * phone number, to ApiPaths.TxnApp4080040. It hands the reply to SubmitCallback.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.text.Editable;
import android.view.View;

import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class SmsSubmitListener implements View.OnClickListener {
    final SmsCodeDialog dialog;

    SmsSubmitListener(SmsCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The loading shown here is hidden by SubmitCallback in every branch.
        ToastManager.getInstance().showLoading();
        Map<String, ?> userInfo = AndroidApplication.getInstance()
                .getStringCache().get("MAP_USER_LOGINED");
        String userID = (String)userInfo.get("LOGIN_NAME");
        Editable smsCode = this.dialog.smsCodeInput.getText();
        String codeText = smsCode.toString();
        BaseActivity activity = this.dialog.activity;
        // The header is built for the cached LOGIN_NAME before buildRequestJson, in the same order
        // requestSmsCode uses.
        RequestBuilder.buildCommonHeader(activity, userID);

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("BUSINESS_CODE", this.dialog.businessCode);
        parameters.put("PHONE_NO", this.dialog.phoneNumber);
        // The code is sent exactly as typed, and the button is only enabled when the field is
        // non-empty.
        parameters.put("SMS_CODE", codeText);
        JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080040,
                parameters);
        HttpClient client = HttpClient.getInstance();
        client.request(requestJson, new SubmitCallback(this.dialog));
    }
}
