/*
 * Fills LuckDrawActivity with one lottery's time, participant count and end state from a query
 * reply, choosing views and extras keys by the lotteryId fixed at construction. Each reply writes
 * the shared activity fields titleText, descriptionText, firstOpenStatus and firstOpenDate before
 * branching, so those fields hold the values of the latest reply. Failure codes return silently
 * after the loading dialog is hidden, and a null message shows the network toast.
 */
package com.ralrinia.mobilepay.activity.draw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class LuckDrawResponseCallback implements ResponseCallback {

    final LuckDrawActivity activity;
    /**
     * Only 10001, 10002 and 10003 are matched below; any other id updates the shared fields and
     * scrollView but no lottery row or extras.
     */
    private final String lotteryId;

    LuckDrawResponseCallback(LuckDrawActivity activity, String lotteryId) {
        this.activity = activity;
        this.lotteryId = lotteryId;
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

            // 判断是否请求成功
            if (!"000000".equals(rspHeader.opt("RSP_CD"))) {
                return;
            }

            // The scroll view is made visible only once a successful reply arrives.
            activity.scrollView.setVisibility(android.view.View.VISIBLE);

            activity.titleText = rspBody.optString("lotteryTime");
            activity.descriptionText = rspBody.optString("lotteryCount");
            activity.firstOpenStatus = rspBody.optString("endTime");
            activity.firstOpenDate = rspBody.optString("rev1");

            // 设置标题时间和参与人数的值
            if ("10001".equals(lotteryId)) {
                // Extras keys carry the lottery's suffix, 1 for 10001 and 2 for 10002, so several
                // lotteries can sit in one bundle.
                activity.lotTime1View.setText(activity.titleText);
                activity.participantNumView.setText(activity.descriptionText);
                activity.extras.putString("time1", activity.titleText);
                activity.extras.putString("num1", activity.descriptionText);
                activity.extras.putString("end1", activity.firstOpenStatus);

                // When rev1 is E, re1=E is recorded in extras and lotteryButton1 gets the
                // hz_btn_state2 background and stops taking clicks; other rev1 values leave the
                // button as it was.
                if ("E".equals(activity.firstOpenDate)) {
                    activity.extras.putString("re1", "E");
                    activity.lotteryButton1.setBackgroundResource(R.drawable.hz_btn_state2);
                    activity.lotteryButton1.setClickable(false);
                }
            } else if ("10002".equals(lotteryId)) {
                activity.lotTime2View.setText(activity.titleText);
                activity.participantNum2View.setText(activity.descriptionText);
                activity.extras.putString("time2", activity.titleText);
                activity.extras.putString("num2", activity.descriptionText);
                activity.extras.putString("end2", activity.firstOpenStatus);
                if ("E".equals(activity.firstOpenDate)) {
                    activity.extras.putString("re2", "E");
                    activity.lotteryButton2.setBackgroundResource(R.drawable.hz_btn_state2);
                    activity.lotteryButton2.setClickable(false);
                }
            } else if ("10003".equals(lotteryId)) {
                // For 10003 no text views are set; only extras with keys ending in 3 and
                // lotteryButton3 are touched.
                activity.extras.putString("time3", activity.titleText);
                activity.extras.putString("num3", activity.descriptionText);
                activity.extras.putString("end3", activity.firstOpenStatus);
                if ("E".equals(activity.firstOpenDate)) {
                    activity.extras.putString("re3", "E");
                    activity.lotteryButton3.setBackgroundResource(R.drawable.hz_btn_state2);
                    activity.lotteryButton3.setClickable(false);
                }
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
