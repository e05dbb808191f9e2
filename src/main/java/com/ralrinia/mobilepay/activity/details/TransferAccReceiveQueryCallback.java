/*
 * Handles the map reply to a received-transfer detail query and fills
 * DetailsTransferAccReceiveQueryActivity. After the loading dialog is hidden, a non-success code
 * toasts RSP_MSG. A success formats the transfer date and time and chooses a status icon from the
 * ORDSTS code. It also masks the payer ID when it looks like a phone number or email, formats the
 * amount with a "+" sign, and writes these into the activity's views. A null reply shows the
 * network-failure toast.
 */
package com.ralrinia.mobilepay.activity.details;

import android.content.Context;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.StringUtils;

import java.text.DecimalFormat;
import java.util.Map;

final class TransferAccReceiveQueryCallback implements ResponseCallback {

    final DetailsTransferAccReceiveQueryActivity activity;

    TransferAccReceiveQueryCallback(DetailsTransferAccReceiveQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object results) {
        if (results != null) {
            // The dialog is hidden before parsing, so it goes away on both the error branch and
            // the success branch.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            // The reply must be a Map; any other type makes this cast throw.
            Map resultMap = (Map) results;

            // Any RSP_CD other than "000000" lands here, and RSP_MSG must then exist, since
            // toString on null throws.
            if (!"000000".equals(resultMap.get("RSP_CD"))) {
                String flg = resultMap.get("RSP_MSG").toString();
                activity.showToast(flg);
            } else if ("000000".equals(resultMap.get("RSP_CD"))) {


                // 查询交易状态
                String orderStatus = resultMap.get("ORDSTS").toString();

                //查询交易日期
                String orderSignTime = resultMap.get("TRNDT").toString();
                String txnDateTimeTemp = resultMap.get("TRNTM").toString();

                //交易日期
                String txnDate = "";
                // An empty TRNDT leaves the date as ""; otherwise eight or more characters are
                // needed, e.g. "12345678" becomes "1234-56-78".
                if (!"".equals(orderSignTime) && orderSignTime != null) {
                    txnDate = String.valueOf(orderSignTime
                            .substring(0, 4))
                            + "-"
                            + orderSignTime.substring(4, 6)
                            + "-"
                            + orderSignTime.substring(6, 8);
                }
                //交易时间
                String txnTime = "";
                // An empty TRNTM leaves the time as ""; otherwise, e.g., "143005" becomes
                // "14:30:05".
                if (!"".equals(txnDateTimeTemp) && txnDateTimeTemp != null) {
                    txnTime = String.valueOf(txnDateTimeTemp.substring(0,
                            2))
                            + ":"
                            + txnDateTimeTemp.substring(2, 4)
                            + ":"
                            + txnDateTimeTemp.substring(4, 6);
                }
                //图标

                if ("BD".equals(orderStatus)
                        || "P1".equals(orderStatus)
                        || "P2".equals(orderStatus)
                        || "RF".equals(orderStatus)
                        || "RP".equals(orderStatus)
                        || "S1".equals(orderStatus)
                        || "S2".equals(orderStatus)
                        || "S5".equals(orderStatus)
                        || "S8".equals(orderStatus)
                        ) {
                    // Status codes in the first list get icon_01.
                    activity.iconView.setBackgroundResource(R.drawable.icon_01);
                } else if ("B6".equals(orderStatus)
                        || "BE".equals(orderStatus)
                        || "BF".equals(orderStatus)
                        || "C3".equals(orderStatus)
                        || "C4".equals(orderStatus)
                        || "D3".equals(orderStatus)
                        || "D4".equals(orderStatus)
                        || "E1".equals(orderStatus)
                        || "F1".equals(orderStatus)
                        || "F8".equals(orderStatus)
                        || "H3".equals(orderStatus)
                        || "H4".equals(orderStatus)
                        || "R7".equals(orderStatus)
                        || "R8".equals(orderStatus)
                        || "R9".equals(orderStatus)
                        || "S3".equals(orderStatus)
                        || "S4".equals(orderStatus)
                        || "S6".equals(orderStatus)
                        || "S7".equals(orderStatus)
                        || "S9".equals(orderStatus)
                        || "C8".equals(orderStatus)
                        || "R7".equals(orderStatus)) {
                    // Codes in the second list get icon_02.
                    activity.iconView.setBackgroundResource(R.drawable.icon_02);
                } else {
                    // Any code in neither list, including an unlisted one, falls back to icon_03.
                    activity.iconView.setBackgroundResource(R.drawable.icon_03);
                }

                Context context = activity.context;

                //交易类型
                String Receive = activity.getString(R.string.TV_RECEIVE);

                //交易金额
                String money = resultMap.get("TXNAMT").toString();
                DecimalFormat dfMonry = new DecimalFormat("0.00");
                // TXNAMT "12.5" formats as "12.50" plus the yuan resource, and a "+" is prefixed
                // when shown below.
                String moneyformat = new StringBuilder(dfMonry.format(Double.parseDouble(money))).append(activity.getString(R.string.yuan)).toString();


                //客户ID
                String transUserId = resultMap.get("TRNUSRID").toString();
                // 查询交易手续费
                String tranFee = resultMap.get("TRCFEE").toString();
                // 对方用户ID
                activity.oppUserId = resultMap.get("OPPUSRID").toString();
                // TRNNM is stored as the remark and becomes the start of the footer text.
                activity.remark = resultMap.get("TRNNM").toString();
                // A value matching a mobile number is masked; the email check then runs on the
                // possibly masked value, and an ID matching neither check is shown unchanged.
                if(StringUtils.isMobileNumber(transUserId)){
                    transUserId = StringUtils.maskMobile(transUserId);
                }
                if(StringUtils.isEmail(transUserId)){
                    transUserId = StringUtils.maskEmail(transUserId);
                }
                // The footer is the remark followed by the payer ID in bracket resources, e.g.
                // remark(maskedId).
                activity.footerText.setText(activity.remark + activity.getString(R.string.SYMBOL_BRACKET_LEFT) + transUserId + activity.getString(R.string.SYMBOL_BRACKET_RIGHT));

                // TRCFEE must parse as a number, or NumberFormatException is thrown.
                double feeD = Double.parseDouble(tranFee);
                DecimalFormat dfFee = new DecimalFormat("0.00");
                String feeformat = new StringBuilder(dfFee.format(feeD)).append(activity.getString(R.string.yuan)).toString();


                //到账金额
                String moneyedResult = String.valueOf((Double.parseDouble(money) - feeD));
                // The received amount is the amount minus the fee, e.g. 100 - 1.5 = 98.5, which
                // formats as "98.50" plus the yuan resource.
                DecimalFormat dfResult = new DecimalFormat("0.00");
                String resultformat = new StringBuilder(dfResult.format(Double.parseDouble(moneyedResult))).append(activity.getString(R.string.yuan)).toString();


                //卡号（尾号）
                activity.headerText.setText(new StringBuilder(activity.getString(R.string.TV_CARD_LAST)).append(resultMap.get("CRDNOLAST")).append(activity.getString(R.string.SYMBOL_BRACKET_RIGHT)).toString());

                //交易时间
                activity.timeText.setText(txnDate + " " + txnTime);

                // The state text is cleared on each success.
                activity.stateText.setText(null);

                //交易类型
                activity.typeText.setText(Receive);

                //金额
                activity.moneyText.setText("+" + moneyformat);

                //订单号
                activity.dataText.setText(activity.orderNo);

            }

        } else {
            // A null reply skips the hide above, so it is repeated here before the network toast.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            //信息显示
            activity.showToast(R.string.network_not_work);
        }

    }

}
