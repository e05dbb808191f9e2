/*
 * Handles the reply to a security-question reset request started from CheckPayPWAndPhoneActivity.
 * On a 000000 code it marks ResetQuestion as "yes" in the shared JUDGE_MB_QUESTION cache map. It
 * then opens RegisterSetQuestionActivity for result and passes the activity's extras on. Any other
 * code, or a null reply, ends in a toast.
 */
package com.ralrinia.mobilepay.activity.setmb;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.register.RegisterSetQuestionActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * 密保重置密保问题回调。
 *
 * <ul>
 *   <li>成功：标记重置问题状态，跳转注册设置问题页</li>
 *   <li>失败：显示错误消息</li>
 * </ul>
 */
class CheckPwdResetCallback implements ResponseCallback {
    final CheckPayPWAndPhoneActivity activity;

    CheckPwdResetCallback(CheckPayPWAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (null != response) {
            JSONObject json = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            // On failure the server message is toasted before the dialog is hidden. RSP_MSG must
            // be present, because toString is called on it directly.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG")
                        .toString());
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                // The map lives in the application-wide string cache and is changed in place. The
                // JUDGE_MB_QUESTION entry must already exist when this reply arrives, because put
                // is called on it without a null check.
                @SuppressWarnings("unchecked")
                Map<String, String> judgemap = AndroidApplication
                        .getInstance().getStringCache()
                        .get("JUDGE_MB_QUESTION");
                judgemap.put("ResetQuestion", "yes");
                // Request code 12 tags this launch when the result comes back to the activity.
                activity.openActivityWithBundleForResult(RegisterSetQuestionActivity.class, activity.extras, 12);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
