/*
 * Turns a login response into UI and session state for RegisterSetGestureActivity. A null response
 * shows the network-failure toast; a header RSP_CD other than "000000" shows the server's RSP_MSG;
 * a success with a body caches the user profile, marks ISLOGIN, copies last-login fields into the
 * activity's extras and opens MainActivity. The constructor's mode and finishOnSuccess pick two
 * optional steps: a success message on infoTextView and finishing with RESULT_OK.
 */
package com.ralrinia.mobilepay.activity.register;

import android.app.Activity;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Caches the profile like LoginResponseCallback, but it skips tempUserId, USER_NO and
 * JUDEGELOGOUT, and writes preferences through context.
 */
final class GestureVerifyCallback2 implements ResponseCallback {
    final RegisterSetGestureActivity activity;
    /**
     * Only the value 1 has an effect, switching infoTextView to the verify-success text and color.
     */
    private final int mode;
    private final boolean finishOnSuccess;

    GestureVerifyCallback2(RegisterSetGestureActivity a, int m, boolean f) {
        activity = a;
        mode = m;
        finishOnSuccess = f;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            // The loading dialog is hidden before parsing, so it closes on the error and success
            // paths alike.
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.hide();
            JSONObject json = (JSONObject) response;
            JSONObject header = (JSONObject) json.opt("responseHeader");
            JSONObject body = (JSONObject) json.opt("body");
            // RSP_CD is compared as a raw object, so only a string equal to "000000" counts as
            // success; the header itself must be present.
            if (!"000000".equals(header.opt("RSP_CD"))) {
                activity.showToast(header.opt("RSP_MSG").toString());
            } else if (body != null) {
                Map<String, String> map = RequestBuilder.createEmptyMap();
                map.put("LOGIN_NAME", activity.userId);
                map.put("AUTH_STATE", body.optString("AUTH_STATE"));
                map.put("BALANCE", body.optString("BALANCE"));
                map.put("BIND_PHONE", body.optString("BIND_PHONE"));
                map.put("USER_NAME", StringUtils.isBlank(body.optString("USER_NAME")) ? "" : body.optString("USER_NAME"));
                map.put("USER_STATE", body.optString("USER_STATE"));
                // ID_NO is decrypted from hex only when not blank; a blank value is stored as an
                // empty string.
                map.put("ID_NO", StringUtils.isBlank(body.optString("ID_NO")) ? "" : DesUtil.decryptFromHex(body.optString("ID_NO")));
                map.put("CARD_NUM", body.optString("CARD_NUM"));
                map.put("USER_NO", body.optString("USER_NO"));
                map.put("EMAIL", body.optString("EMAIL"));
                AndroidApplication.getInstance().getStringCache().put("MAP_USER_LOGINED", map);
                RegisterSetGestureActivity.initSessionEncryptor(activity);
                SharedPrefsStore.putSharedString(activity.context, "ISLOGIN", "yes");
                if (mode == 1) {
                    activity.infoTextView.setTextColor(activity.context.getResources().getColor(R.color.please_call_kefu_textcolor));
                    activity.infoTextView.setText(R.string.TV_GESTURE_VIREFY_SUCCEED);
                }
                activity.extras.putString("LAST_LOG_TM", body.optString("LAST_LOG_TM"));
                activity.extras.putString("LAST_LOG_DT", body.optString("LAST_LOG_DT"));
                activity.extras.putString("CHECK_INFO", body.optString("CHECK_INFO"));
                activity.openActivityWithExtra(MainActivity.class, activity.extras, true);
                // The activity finishes only after MainActivity has been opened, handing RESULT_OK
                // to whatever started it for a result.
                if (finishOnSuccess) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.hide();
            activity.showToast(R.string.network_not_work);
        }
    }
}
