/*
 * Routes PreparePaymentAct to its next screen after a card query. A null response or a
 * non-"000000" RSP_CD ends in a toast. With no cards in DATA_SOURCE, it opens
 * RechargeNoCardActivity in mode 0, or AddCardActivity in any other mode. With cards in mode 0, it
 * stores the first card's details under MAP_RECHARGE in the application-wide params and opens
 * RechargeHasCardActivity. Any other mode opens WithDrawHasCardActivity.
 */
package com.ralrinia.mobilepay.activity.finance;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.AddCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeHasCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeNoCardActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithDrawHasCardActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PreparePaymentResponseCallback
 */
final class PreparePaymentResponseCallback implements ResponseCallback {

    final PreparePaymentAct activity;

    /**
     * The value 0 selects the recharge branches and any other value the withdraw branches. The
     * constructor sets it to 0.
     */
    private final int mode;

    PreparePaymentResponseCallback(PreparePaymentAct activity) {
        this.activity = activity;
        this.mode = 0;
    }

    @Override
    public final void onResponse(Object data) {
        if (data != null) {// 请求数据成功

            // 关闭进度条
            if (this.activity.loadingDialog.isShowing())
                this.activity.loadingDialog.hide();

            final JSONObject root = (JSONObject) data;
            final JSONObject responseHeader = (JSONObject) root.opt("responseHeader");
            final JSONObject body = (JSONObject) root.opt("body");

            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                // 交易失败
                this.activity.showToast(responseHeader.opt("RSP_MSG").toString());
                // 关闭进度条
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.hide();
                }
                return;
            }

            final JSONArray dataSource = body.optJSONArray("DATA_SOURCE");

            // 关闭进度条
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }

            // A missing array and a zero-length array are treated alike. Mode 0 launches with
            // request code 100. Other modes first add COMES "withDraw" to extras and use request
            // code 23.
            if (dataSource == null || dataSource.length() == 0) {
                if (this.mode == 0) {
                    this.activity.openActivityWithBundleForResult(RechargeNoCardActivity.class, this.activity.extras, 100);
                }else {// 提现
                    this.activity.extras.putString("COMES", "withDraw");
                    this.activity.openActivityWithBundleForResult(AddCardActivity.class, this.activity.extras, 23);
                }
                return;
            }

            if (this.mode == 0) {// 充值
                // Only the entry at index 0 is used, and any further cards in DATA_SOURCE are not
                // read.
                final JSONObject data1 = dataSource.optJSONObject(0);
                final String PROTOCOL_NO = data1.optString("PROTOCOL_NO");
                final String BANK_NO = data1.optString("BANK_NO");
                final String CARD_TYPE = data1.optString("CARD_TYPE");
                // The map stores the output of DesUtil.decryptFromHex applied to the CARD_NO
                // field, not the raw field.
                final String CARD_NO = DesUtil.decryptFromHex(data1.optString("CARD_NO"));
                final String BANK_NAME = data1.optString("BANK_NAME");
                final Map<String, String> parameter = new HashMap<>();
                parameter.put("PROTOCOL_NO", PROTOCOL_NO);
                parameter.put("BANK_NO", BANK_NO);
                parameter.put("CARD_TYPE", CARD_TYPE);
                parameter.put("CARD_NO", CARD_NO);
                parameter.put("BANK_NAME", BANK_NAME);
                // 将组装好的充值银行卡信息存入缓存
                AndroidApplication.getGlobalParams().put("MAP_RECHARGE", parameter);
                // 跳转到充值页面
                this.activity.openActivityWithBundleForResult(RechargeHasCardActivity.class, this.activity.extras, 100);
            } else {
                // 跳转到提现页面
                this.activity.openActivityWithBundleForResult(WithDrawHasCardActivity.class, this.activity.extras, 100);
            }
        } else {
            // 关闭进度条
            if (this.activity.loadingDialog.isShowing())
                this.activity.loadingDialog.hide();
            // On a null response, only the progress dialog is closed and the network toast shown,
            // and no screen is opened.
            this.activity.showToast(R.string.network_not_work);
        }
    }
}
