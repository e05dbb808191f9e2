/*
 * Handles the response to the turn-out request for FinanceTurnOutAct. A null response gives the
 * network toast, and a non-"000000" RSP_CD shows RSP_MSG as a toast. On success, REACH_TIME from
 * the body and the entered amountText are added to the activity's extras. FinanceOperResultAct is
 * then started for a result with request code 100, with those extras.
 */
package com.ralrinia.mobilepay.activity.finance;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * FinanceTurnOutResponseCallback
 */
final class FinanceTurnOutResponseCallback implements ResponseCallback {

    final FinanceTurnOutAct activity;

    FinanceTurnOutResponseCallback(FinanceTurnOutAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        if (data != null) {
            // 关闭进度条
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }

            final JSONObject root = (JSONObject) data;
            final JSONObject responseHeader = (JSONObject) root.opt("responseHeader");
            final JSONObject body = (JSONObject) root.opt("body");

            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                // 关闭进度条
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.hide();
                }
                // 交易失败
                this.activity.showToast(responseHeader.opt("RSP_MSG").toString());
            } else {
                // Both values go into the activity's extras bundle before the launch, because that
                // bundle is what the result screen receives. optString yields "" when REACH_TIME
                // is absent.
                this.activity.extras.putString("REACH_TIME", body.optString("REACH_TIME"));// 预计到账时间
                // amountText is read from the activity at response time, not captured when the
                // request was sent.
                this.activity.extras.putString("turnonMoney", this.activity.amountText);// 转出金额
                // 存放完毕跳转到结果页面
                this.activity.openActivityWithBundleForResult(FinanceOperResultAct.class, this.activity.extras, 100);
            }
        } else {
            // 关闭进度条
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }
            this.activity.showToast(R.string.network_not_work);
        }
    }
}
