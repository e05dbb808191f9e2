/*
 * Handles the handshake reply that StartPageLoginRunnable requests before opening the gesture
 * screen. A reply with a success code copies the key material and time limits from the body into
 * static fields and opens the intent the runnable prepared. A failure code shows the server
 * message and closes the page after three seconds. A null reply falls through to MainActivity
 * after two seconds instead.
 */
package com.ralrinia.mobilepay;

import com.ralrinia.mobilepay.constant.PayLimits;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.security.PasswordEncryptor;

import org.json.JSONObject;

final class HandshakeCallback implements ResponseCallback {

    final StartPageActivity activity;

    HandshakeCallback(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object jsonResponse) {
        // 处理应答内容
        if (jsonResponse != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject cb = (JSONObject) jsonResponse;
            JSONObject head = (JSONObject) cb.opt("responseHeader");
            JSONObject body = (JSONObject) cb.opt("body");
            // Only "000000" counts as success; any other code, including a missing one, takes the
            // error branch.
            if (!"000000".equals(head.opt("RSP_CD"))) {
                activity.showToast(head.opt("RSP_MSG").toString());
                activity.handler.postDelayed(
                        new FinishActivityRunnable(this), 3000);
            } else if (body != null) {
                // These static fields are written here and shared process-wide, so they must be
                // set before the next screen starts and reads them.
                PasswordEncryptor.cipherKey = body
                        .optString("RANDOM_GENE");
                PasswordEncryptor.publicKey = body
                        .optString("PUBKEY");
                PayLimits.maxDays = body
                        .optString("ACC_LOGIN_TIME_OUT");
                PayLimits.maxCount = body
                        .optString("GESTURE_LOGIN_TIME_OUT");
                // activity.intent was built by StartPageLoginRunnable for
                // RegisterSetGestureActivity with USRID, Gesture and PWD extras, and is launched
                // only here.
                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.fade, R.anim.hold);
                activity.finish();
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // A null reply replaces the gesture intent with one for MainActivity and opens it
            // after two seconds.
            activity.handler.postDelayed(new StartMainRunnable(this), 2000);
        }
    }
}
