/*
 * Handles the reply to a security-question reset request from MemorizeMBRequestionActivity,
 * following the same path as the password-and-phone screen. A 000000 code sets ResetQuestion to
 * "yes" in the cached JUDGE_MB_QUESTION map and opens RegisterSetQuestionActivity for result with
 * the activity's extras. Other codes and null replies hide the dialog and toast a message.
 */
package com.ralrinia.mobilepay.activity.setmb;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.register.RegisterSetQuestionActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * 密保重置回调。
 *
 * <ul>
 *   <li>成功：标记重置问题状态，跳转注册设置问题页</li>
 *   <li>失败：显示错误消息</li>
 * </ul>
 */
class MemorizeResetCallback implements ResponseCallback {
    final MemorizeMBRequestionActivity activity;

    MemorizeResetCallback(MemorizeMBRequestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (null != response) {
            JSONObject json = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            // Here the dialog is hidden before the toast. RSP_MSG must exist, because toString is
            // called on it.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.showToast(responseHeader.opt("RSP_MSG")
                        .toString());
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }

                // The cached map is modified in place, not copied. The JUDGE_MB_QUESTION entry
                // must already be in the application string cache, or put fails.
                @SuppressWarnings("unchecked")
                Map<String, String> questionResetMap = AndroidApplication
                        .getInstance().getStringCache()
                        .get("JUDGE_MB_QUESTION");
                questionResetMap.put("ResetQuestion", "yes");

                // Request code 12 lets the activity tell this launch apart when its result
                // returns.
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
