/*
 * Handles the server reply to an order payment and routes the user from ConfirmOrderActivity to a
 * result screen. A null message counts as a network failure and only shows a toast. Otherwise
 * RSP_CD in the responseHeader decides the path. Code 000000 copies order details from the body
 * into the activity's extras and opens PaymentResultActivity. URM20051 shows either a
 * locked-password toast or a retry popup, and any other code opens PaymentResultErrorActivity.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.util.Log;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

final class ConfirmOrderResponseCallback implements ResponseCallback {

    final ConfirmOrderActivity activity;

    ConfirmOrderResponseCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object message) {
        if (null != message) {
            if (activity.loadingDialog.isShowing()) {
                // 加载框消失
                activity.loadingDialog.hide();
            }

            // The reply must be a JSONObject with a responseHeader object, since every branch
            // below reads fields from it.
            JSONObject jsonObject = (JSONObject) message;
            JSONObject rspHeader = (JSONObject) jsonObject.opt("responseHeader");
            JSONObject rspBody = (JSONObject) jsonObject.opt("body");

            // 判断是否成功
            if (!"000000".equals(rspHeader.opt("RSP_CD"))) {
                // 加载框消失
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }

                // 关闭密码输入框
                if (null != activity.passwordDialog && activity.passwordDialog.isShowing()) {
                    activity.passwordDialog.dismiss();
                }

                if ("URM20051".equals(rspHeader.opt("RSP_CD").toString())) {
                    String errorDescString = rspHeader.opt("RSP_MSG").toString();
                    // contains matches anywhere in the message, so any RSP_MSG holding the
                    // character 0 or the text null ends here with the locked toast and no popup.
                    if (errorDescString.contains("0") || errorDescString.contains("null")) {
                        activity.showToast(R.string.hz_paypassword_islock);
                        return;
                    }
                    // The popup offers re-entry and a forgotten-password action;
                    // ResetPwdClickListener reaches the activity through this callback.
                    DialogManager.getInstance().showIconPopup(activity.context, 0, errorDescString, R.string.hz_againinputpassword,
                            R.string.FORGET_PWD, activity, new PayPwdErrorDismissListener(this), new ResetPwdClickListener(this));
                } else if (!"".equals(rspHeader.opt("RSP_MSG").toString())
                        || !"null".equals(rspHeader.opt("RSP_MSG").toString())) {
                    // The server message travels to the error screen in the shared extras under
                    // RSPMSG.
                    activity.extras.putString("RSPMSG", rspHeader.opt("RSP_MSG").toString());
                    // prizeType 10001, 10002 and 10003 map to PRIZE_TYPE 1, 2 and 3. Any other
                    // value leaves PRIZE_TYPE in extras unchanged.
                    if (activity.prizeType == 10001) {
                        activity.extras.putInt("PRIZE_TYPE", 1);
                    }
                    if (activity.prizeType == 10002) {
                        activity.extras.putInt("PRIZE_TYPE", 2);
                    }
                    if (activity.prizeType == 10003) {
                        activity.extras.putInt("PRIZE_TYPE", 3);
                    }
                    activity.openActivityWithBundle(PaymentResultErrorActivity.class, activity.extras);
                    // finish removes the order screen, so going back from the error page does not
                    // return to it.
                    activity.finish();
                }
            } else {
                String goodsName = rspBody.optString("goodsName");
                String date = rspBody.optString("orderDate");
                // orderDate must hold at least 12 characters or substring throws; only its first
                // 12 become MESSAGE_TIME.
                String orderTime = date.substring(0, 12);
                Log.i("TAG=====================", orderTime);
                String orderNo = rspBody.optString("orderNo");
                String usrNo = rspBody.optString("usrNo");

                activity.extras.putString("TITLE_MESSAGE", goodsName);
                // The amount on the result screen comes from the activity's moneyView text, not
                // from the reply.
                activity.extras.putString("MESSAGE_MONEY", activity.moneyView.getText().toString());
                activity.extras.putString("MESSAGE_NO", usrNo);
                activity.extras.putString("ORDER_NO", orderNo);
                activity.extras.putString("MESSAGE_TIME", orderTime);
                activity.openActivityWithBundle(PaymentResultActivity.class, activity.extras);
                activity.finish();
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
