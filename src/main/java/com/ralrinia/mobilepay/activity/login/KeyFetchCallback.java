/*
 * Handles the reply to the TxnApp4080620 request sent by LoginActivity's login button. On "000000"
 * it stores the body's key material and time-out values in static fields, then starts encrypting
 * the password field; the result arrives in PassGuardSubmitCallback.onResult. Any other code, or a
 * null reply, hides the loading dialog and shows a toast.
 */
package com.ralrinia.mobilepay.activity.login;

import android.util.Log;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.constant.PayLimits;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.security.PasswordEncryptor;

import org.json.JSONObject;

final class KeyFetchCallback implements ResponseCallback {

    final LoginActivity activity;

    KeyFetchCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object json) {
        if (json != null) {
            JSONObject jsonResults = (JSONObject) json;
            JSONObject responseHeader = (JSONObject) jsonResults.opt("responseHeader");
            JSONObject body = (JSONObject) jsonResults.opt("body");
            // A missing RSP_CD also takes this error branch, because the literal's equals returns
            // false for null.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.showToast(responseHeader.opt("RSP_MSG").toString());
            } else {
                // With "000000" but no body, nothing further happens and the loading dialog stays
                // showing.
                if (body != null) {
                    // 随机数
                    PasswordEncryptor.cipherKey = body.optString("RANDOM_GENE");
                    // 公钥
                    PasswordEncryptor.publicKey = body.optString("PUBKEY");
                    Log.e("公钥",PasswordEncryptor.publicKey);
                    // The two time-out values are kept as raw strings in PayLimits, with no
                    // parsing here.
                    PayLimits.maxDays = body.optString("ACC_LOGIN_TIME_OUT");
                    PayLimits.maxCount = body.optString("GESTURE_LOGIN_TIME_OUT");
                    // The activity is passed both as owner and as Context. The encryption result
                    // arrives in PassGuardSubmitCallback.onResult.
                    activity.passGuard = new PassGuardSubmitCallback(activity, activity);
                    // The static key fields are assigned above first, so they are in place before
                    // encrypt starts. A new encryptor replaces any earlier one on each attempt.
                    activity.passGuard.encrypt(activity.passwordInput);
                    // 保存对象供后面使用
                    AndroidApplication.getInstance().setSession(activity.passGuard);
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
