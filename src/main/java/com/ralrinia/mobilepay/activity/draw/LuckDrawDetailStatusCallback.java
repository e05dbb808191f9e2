/*
 * Applies the reply to a lottery participation query to LuckDrawDetailActivity. A null message
 * shows the network toast, and a non-000000 RSP_CD returns quietly once the loading dialog is
 * hidden. On success, the body's status is stored in isDrawn. Status 1 shows the lucky-number line
 * with the number colored, and 3 swaps in the closed look and makes drawButton unclickable. Other
 * values leave the views as they are.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class LuckDrawDetailStatusCallback implements ResponseCallback {

    final LuckDrawDetailActivity activity;

    LuckDrawDetailStatusCallback(LuckDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object message) {
        if (null != message) {
            if (activity.loadingDialog.isShowing()) {
                // 加载框消失
                activity.loadingDialog.hide();
            }

            JSONObject jsonObject = (JSONObject) message;
            JSONObject rspHeader = (JSONObject) jsonObject.opt("responseHeader");
            JSONObject rspBody = (JSONObject) jsonObject.opt("body");

            // 判断是否成功
            if (!"000000".equals(rspHeader.opt("RSP_CD"))) {
                return;
            }

            // 是否参加过本次抽奖
            activity.isDrawn = rspBody.optString("status");
            if ("1".equals(activity.isDrawn)) {
                String textRemind = "您已参与本次抽奖，幸运号码：" + activity.lotteryUserId;

                // 设置局部颜色
                SpannableStringBuilder builder = new SpannableStringBuilder(textRemind);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#d60016"));
                // The span covers the last 12 characters. The fixed prefix is 14 characters, so a
                // 12-character lotteryUserId is colored exactly, while a shorter one, say 8
                // characters, also colors the last 4 characters of the prefix.
                builder.setSpan(redSpan, textRemind.length() - 12, textRemind.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                activity.isDrawnText.setText(builder);
            } else if ("3".equals(activity.isDrawn)) {
                activity.isDrawnText.setBackgroundResource(R.drawable.detail_bot2);
                activity.isDrawnText.setText(R.string.draw_detail2);
                activity.drawButton.setBackgroundResource(R.drawable.hz_btn_state2);
                activity.drawButton.setClickable(false);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                // 加载框消失
                activity.loadingDialog.hide();
            }

            // 网络不给力
            activity.showToast(R.string.network_not_work);
        }
    }
}
