/*
 * Handles the response to an SMS code request for QuickPayInputActivity. A null response is
 * treated as a network failure. A map whose RSP_CD is "000000" stores SMS_SENDER and
 * RSP_CHANNEL_SEQNO in the activity's spareText fields and starts smsTimer, and any other code
 * shows the server's RSP_MSG. Every path re-enables recoverMessageButton.
 */
package com.ralrinia.mobilepay.activity.pay;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

/**
 * 获取短信验证码的回调
 * 根据返回码 执行相应的操作
 *
 */
final class SmsSendCallback implements ResponseCallback {
    final QuickPayInputActivity activity;

    SmsSendCallback(QuickPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        if (data != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // Unchecked cast: a non-null response must be a map of response fields.
            Map<String, Object> resultMap = (Map<String, Object>) data;
            if ("000000".equals(resultMap.get("RSP_CD"))) {
                activity.spareText = resultMap.get("SMS_SENDER").toString();
                activity.spareTextTwo = resultMap.get("RSP_CHANNEL_SEQNO").toString();
                //倒计时按钮计时开始
                activity.smsTimer.start();
                // Clickability is turned off here, while the setEnabled(true) below only
                // re-enables the button. It becomes clickable again only when the timer's onFinish
                // runs.
                activity.recoverMessageButton.setClickable(false);
                activity.recoverMessageButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
                activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
                //再次激活短信发送按钮
                activity.recoverMessageButton.setEnabled(true);
            } else {
                activity.showToast(resultMap.get("RSP_MSG").toString());
                activity.recoverMessageButton.setEnabled(true);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
            activity.recoverMessageButton.setEnabled(true);
        }
    }
}
