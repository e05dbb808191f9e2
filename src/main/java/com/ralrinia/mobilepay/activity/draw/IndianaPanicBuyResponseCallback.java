/*
 * Handles the bound-card query reply for IndianaPanicBuy and picks the next funding screen. A null
 * message shows the network toast, and a non-000000 RSP_CD shows the server's RSP_MSG as a toast.
 * On success, the DATA_SOURCE array and rechargeMode decide the route. With rechargeMode 0, no
 * card opens the no-card recharge screen, while a bound card has the first card's details stored
 * app-wide before the has-card recharge screen opens. Otherwise the add-card or withdraw screen
 * opens, each for result with the activity's extras.
 */
package com.ralrinia.mobilepay.activity.draw;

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

final class IndianaPanicBuyResponseCallback implements ResponseCallback {

    final IndianaPanicBuy activity;
    /**
     * Set to 0 in the constructor; 0 picks the recharge screens and any other value picks the
     * add-card and withdraw screens.
     */
    private final int rechargeMode;

    IndianaPanicBuyResponseCallback(IndianaPanicBuy activity) {
        this.activity = activity;
        this.rechargeMode = 0;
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

                // The toast text is RSP_MSG exactly as the server sent it.
                activity.showToast(rspHeader.opt("RSP_MSG").toString());
                // 加载框消失
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
            } else {
                // DATA_SOURCE lists the user's bound cards; optJSONArray gives null when the key
                // is missing or not an array, which is treated the same as an empty list.
                JSONArray cardList = rspBody.optJSONArray("DATA_SOURCE");
                // 加载框消失
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }

                // 根据返回的list判断是否绑定过某一张银行卡
                if (null == cardList || cardList.length() == 0) {
                    // 没有绑定过
                    if (rechargeMode == 0) {
                        // 前往充值页面
                        activity.openActivityWithBundleForResult(RechargeNoCardActivity.class, activity.extras, 100);
                    } else {
                        // 前往添加银行卡页面
                        activity.extras.putString("COMES", "withDraw");
                        // COMES=withDraw is written into the shared extras before they are passed,
                        // so the add-card screen receives it.
                        activity.openActivityWithBundleForResult(AddCardActivity.class, activity.extras, 23);
                    }
                } else {
                    if (rechargeMode == 0) {
                        // Only the card at index 0 is used, even when several are bound.
                        JSONObject cardObject = cardList.optJSONObject(0);

                        String protocolNoString = cardObject.optString("PROTOCOL_NO");
                        String bankNoString = cardObject.optString("BANK_NO");
                        String cardTypeString = cardObject.optString("CARD_TYPE");
                        String cardNoString = cardObject.optString("CARD_NO");
                        // CARD_NO arrives as a hex string and is decrypted by
                        // DesUtil.decryptFromHex before it is stored.
                        cardNoString = DesUtil.decryptFromHex(cardNoString);
                        String bankNameString = cardObject.optString("BANK_NAME");

                        // 存放充值所需要的数据
                        Map<String, String> rechargeParamMap = new HashMap<String, String>();
                        rechargeParamMap.put("PROTOCOL_NO", protocolNoString);// 协议号
                        rechargeParamMap.put("BANK_NO", bankNoString);// 银行编码
                        rechargeParamMap.put("CARD_TYPE", cardTypeString);// 卡类型
                        rechargeParamMap.put("CARD_NO", cardNoString);// 银行卡号
                        rechargeParamMap.put("BANK_NAME", bankNameString);// 银行名称
                        // The card data goes into the application's global params under
                        // MAP_RECHARGE rather than into the extras bundle.
                        AndroidApplication.getInstance().getGlobalParams().put("MAP_RECHARGE", rechargeParamMap);

                        // 前往充值页面
                        activity.openActivityWithBundleForResult(RechargeHasCardActivity.class, activity.extras, 100);
                    } else {
                        // 前往提现页面
                        activity.openActivityWithBundleForResult(WithDrawHasCardActivity.class, activity.extras, 100);
                    }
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
