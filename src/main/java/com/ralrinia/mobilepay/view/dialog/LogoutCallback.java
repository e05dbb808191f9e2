/*
 * Handles the reply to the request HintSureListener sends before gesture setup. On success it
 * copies session values from the body into static fields and then starts the held intent. On
 * failure it shows the server's message through ToastManager.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.content.Context;
import android.content.Intent;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.constant.PayLimits;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.security.PasswordEncryptor;

import org.json.JSONObject;

final class LogoutCallback implements ResponseCallback {
    final HintMessageDialog dialog;

    private final Intent intent;

    LogoutCallback(HintMessageDialog dialog, Intent intent) {
        this.dialog = dialog;
        this.intent = intent;
    }

    @Override
    public final void onResponse(Object obj) {
        if (obj != null) {
            JSONObject responseJson = (JSONObject) obj;
            Object headerObj = responseJson.opt("responseHeader");
            JSONObject header = (JSONObject) headerObj;
            Object bodyObj = responseJson.opt("body");
            JSONObject body = (JSONObject) bodyObj;
            Object code = header.opt("RSP_CD");
            // The code is compared with equals against the string "000000", so a missing or
            // non-string RSP_CD counts as a failure.
            boolean flag = "000000".equals(code);
            if (!flag) {
                ToastManager manager = ToastManager.getInstance();
                Context context = dialog.context;
                Object msgObj = header.opt("RSP_MSG");
                String message = msgObj.toString();
                manager.showHint(context, message, null);
            } else if (body != null) {
                // Each value uses optString, so a missing key stores an empty string, and all four
                // are written before the intent starts.
                PasswordEncryptor.cipherKey = body.optString("RANDOM_GENE");
                PasswordEncryptor.publicKey = body.optString("PUBKEY");
                PayLimits.maxDays = body.optString("ACC_LOGIN_TIME_OUT");
                PayLimits.maxCount = body.optString("GESTURE_LOGIN_TIME_OUT");
                dialog.context.startActivity(intent);
            }
        } else {
            // A null reply is treated as a network failure and shows the network_not_work text.
            ToastManager manager = ToastManager.getInstance();
            Context context = dialog.context;
            String workString = context.getString(R.string.network_not_work);
            manager.showHint(context, workString, null);
        }
    }
}
