/*
 * Fills the other-bill detail screen from a response Map rather than JSON. It hides the loading
 * dialog first, then toasts RSP_MSG when RSP_CD is not "000000"; otherwise it binds the status
 * icon, amount, card, order, time, state and counterparty views from map keys. Bank names come
 * from PayCodeUtil.bankAndTypeNames by bank code, and a null response shows the network error
 * text.
 */
package com.ralrinia.mobilepay.activity.details;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.StringUtils;

import java.text.DecimalFormat;
import java.util.Map;

final class DetailsOtherBillCallback implements ResponseCallback {

    final DetailsOtherBillQueryActivity activity;

    DetailsOtherBillCallback(DetailsOtherBillQueryActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onResponse(Object resultObj) {
        if (resultObj != null) {
            // 关闭加载框
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // 解析数据
            Map<?, ?> resultJsonMap = (Map<?, ?>) resultObj;
            // Each value is read with get(...).toString(), so every key used in this branch must
            // be present in the map.
            if (!"000000".equals(resultJsonMap.get("RSP_CD").toString())) {
                String errormsg = resultJsonMap.get("RSP_MSG").toString();
                activity.showToast(errormsg);
            } else {

                String status = resultJsonMap.get("PAIDRES").toString();
                // PAIDRES "03" or "04" shows icon_01, "01" shows icon_02, and any other value
                // shows icon_03.
                if ("03".equals(status) || "04".equals(status)) {
                    activity.icon.setBackgroundResource(R.drawable.icon_01);
                } else if ("01".equals(status)) {
                    activity.icon.setBackgroundResource(R.drawable.icon_02);
                } else {
                    activity.icon.setBackgroundResource(R.drawable.icon_03);
                }
                // PAIDAMT is parsed as a double and formatted to two decimals after a minus sign,
                // e.g. "12.5" becomes "-12.50" followed by the yuan string.
                activity.moneyView.setText("-"
                        + new DecimalFormat("0.00").format(Double
                                .parseDouble(resultJsonMap.get("PAIDAMT")
                                        .toString()))
                        + activity.getString(R.string.yuan));
                // The name is taken from the screen's extras, not from the response.
                activity.nameView.setText(activity.extras.getString("USRCNM"));

                String CARTTYP = PayCodeUtil.bankAndTypeNames.get(resultJsonMap.get("DEBBNKTYP").toString());
                // When the looked-up card name is blank, the line falls back to the credit-balance
                // text; otherwise it shows the name, CRDNOLAST and a closing bracket.
                if (StringUtils.isBlank(CARTTYP)) {
                    activity.cardView
                            .setText(activity
                                    .getString(R.string.TV_CREDIT_BALANCE_PAY));
                } else {
                    activity.cardView.setText(CARTTYP
                            + activity.getString(R.string.TV_CARD_LAST)
                            + resultJsonMap.get("CRDNOLAST")
                                    .toString()
                            + activity
                                    .getString(R.string.SYMBOL_BRACKET_RIGHT));
                }
                activity.dataView
                        .setText(resultJsonMap.get("ORDERID").toString());
                activity.typeView
                        .setText(activity
                                .getString(R.string.TITLE_CREDIT_PAYMENT));
                // CRETM is stored in payNo and cut by position into 4-2-2 and 2:2:2 groups joined
                // by dashes, a space and colons, so it needs at least 14 characters or substring
                // throws.
                activity.payNo = resultJsonMap.get("CRETM").toString();
                String payNo1 = new StringBuilder(String
                        .valueOf(activity.payNo.substring(0, 4))).append("-")
                        .append(activity.payNo.substring(4, 6)).append("-")
                        .append(activity.payNo.substring(6, 8)).append(" ")
                        .append(activity.payNo.substring(8, 10)).append(":")
                        .append(activity.payNo.substring(10, 12)).append(":")
                        .append(activity.payNo.substring(12, 14)).toString();
                activity.timeView.setText(payNo1);
                // 交易状态
                String result = null;
                // stateView gets the raw PAIDRES code, the same value that picked the icon.
                result = resultJsonMap.get("PAIDRES").toString();
                activity.stateView.setText(result);
                // 对方账户
                String oppoName = resultJsonMap.get("CREUSRNM")
                        .toString()
                        + " ";
                // A DEPBNK code with no table entry leaves the bank part empty instead of printing
                // null.
                String bankName = PayCodeUtil.bankAndTypeNames.get(resultJsonMap.get("DEPBNK").toString());
                activity.oppoView.setText(oppoName
                        + (bankName == null ? "" : bankName)
                        + activity.getString(R.string.TV_CARD_LAST)
                        + resultJsonMap.get("CRECARDNO")
                        + activity.getString(R.string.SYMBOL_BRACKET_RIGHT));

            }
        } else {
            // 关闭加载框
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }

}
