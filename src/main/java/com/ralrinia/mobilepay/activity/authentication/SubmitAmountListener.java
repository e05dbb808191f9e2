package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class SubmitAmountListener implements android.view.View.OnClickListener {

    final InputPlayMoneyActivity activity;

    SubmitAmountListener(InputPlayMoneyActivity inputplaymoneyactivity) {
        activity = inputplaymoneyactivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isAmountValid()) {
            // The server checks the amount it paid into the card.
            Map<String, String> auth = AndroidApplication.getInstance().getStringCache().get("MAP_REAL_NAME_AUTH");
            Map<String, String> body = new HashMap<String, String>();
            body.put("CARD_NO", DesUtil.encryptToHex(auth.get("BANK_CARD")));
            body.put("AMOUNT", activity.amount);
            activity.loadingDialog.show();
            RequestBuilder.buildCommonHeader(activity, AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME"));
            HttpClient.getInstance().request(RequestBuilder.buildRequestJson(ApiPaths.PAY_AMOUNT_AUTH, body), new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    activity.loadingDialog.hide();
                    JSONObject header = response == null ? null : ((JSONObject) response).optJSONObject("responseHeader");
                    if (header == null) {
                        activity.showToast(R.string.network_not_work);
                    } else if (!"000000".equals(header.optString("RSP_CD"))) {
                        activity.showToast(header.optString("RSP_MSG"));
                    } else {
                        activity.showToast("打款认证成功");
                        activity.setResult(1033);
                        activity.finish();
                    }
                }
            });
        }
    }
}
