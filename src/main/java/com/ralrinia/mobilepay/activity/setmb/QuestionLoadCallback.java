/*
 * Receives the server reply that loads a security question for MemorizeMBRequestionActivity. The
 * loading dialog is hidden as soon as any non-null reply arrives. A 000000 code stores
 * QUESTION_CODE from the body in the activity's questionCode and then calls showQuestion; other
 * codes toast the server message.
 */
package com.ralrinia.mobilepay.activity.setmb;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 密保问题加载回调。
 *
 * <ul>
 *   <li>成功：获取问题编码，调用 {@link MemorizeMBRequestionActivity#showQuestion()} 展示问题</li>
 *   <li>失败：显示错误消息</li>
 * </ul>
 */
class QuestionLoadCallback implements ResponseCallback {
    final MemorizeMBRequestionActivity activity;

    QuestionLoadCallback(MemorizeMBRequestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (null != response) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            JSONObject json = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            // body is read before the code check but is only used on the success path.
            JSONObject body = (JSONObject) json.opt("body");
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG")
                        .toString());
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
            } else {
                // questionCode is assigned before showQuestion is called. Keep this order if
                // showQuestion reads that field.
                activity.questionCode = body.optString("QUESTION_CODE");
                activity.showQuestion();
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
