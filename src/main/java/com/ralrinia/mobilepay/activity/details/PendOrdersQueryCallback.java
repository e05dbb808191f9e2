/*
 * Handles the server reply to a pending-order detail query, filling the screen of
 * DetailsPendOrdersQueryActivity. The loading dialog is hidden first. A non-success code toasts
 * the server's message. A success copies fields from the reply map into the activity's fields and
 * views, turning raw date, time and amount strings into display text and mapping the pay-type code
 * to a string resource. A null reply shows the network-failure toast.
 */
package com.ralrinia.mobilepay.activity.details;

import android.util.Log;
import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.text.DecimalFormat;
import java.util.Map;

final class PendOrdersQueryCallback implements ResponseCallback {

    /**
     * Set from PAYTYP on each successful reply and read only within onResponse.
     */
    private String payType;

    final DetailsPendOrdersQueryActivity activity;

    PendOrdersQueryCallback(DetailsPendOrdersQueryActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onResponse(Object results) {
        if (results != null) {
            // Hidden before any parsing, so the dialog is gone on both the error branch and the
            // success branch.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            // The reply must be a Map, or this cast throws ClassCastException.
            Map resultMap = (Map) results;

            // Any code other than "000000", including a missing RSP_CD, takes this branch; RSP_MSG
            // must then be present, because calling toString on null throws.
            if (!"000000".equals(resultMap.get("RSP_CD"))) {
                String rspMsg = resultMap.get("RSP_MSG").toString();
                activity.showToast(rspMsg);
            } else if ("000000".equals(resultMap.get("RSP_CD"))) {
                String ordersts = resultMap.get("ORDSTS").toString();
                Log.v("app---ORDSTS1--", ordersts);
                // Kept raw (digits only) on the activity; the dashed display form is built from it
                // below.
                activity.createDate = resultMap.get("CREDT").toString();


                String creTm = resultMap.get("CRETM").toString();
                // Splits a six-character time into pairs, e.g. "143005" becomes "14:30:05"; a
                // shorter CRETM makes substring throw.
                activity.createTime = creTm.substring(0, 2) + ":" + creTm.substring(2, 4) + ":" + creTm.substring(4, 6);
                //交易日期
                String	txnTime =activity.createDate.substring(0, 4) + "-"
                        + activity.createDate.substring(4, 6) + "-" + activity.createDate.substring(6, 8);
                //商品名称
                activity.productName = resultMap.get("PRDCNM").toString();
                //交易金额
                String txnAmt = resultMap.get("TXNAMT").toString();
                // The "0.00" pattern always gives two decimals, e.g. "12.5" becomes "12.50", and
                // the yuan resource is appended; a non-numeric TXNAMT throws
                // NumberFormatException.
                DecimalFormat df = new DecimalFormat("0.00");
                String str = new StringBuilder( df.format(Double.parseDouble(txnAmt))).append(activity.getString(R.string.yuan)).toString();
                Log.v("sdk----format", str);
                // The amount is parsed again and stored as a double, separately from the display
                // string.
                activity.amount = Double.parseDouble(txnAmt);
                //商 户
                activity.merchantName = resultMap.get("MERNM").toString();
                //退款金额
                String refundAmt = resultMap.get("REFUNDAMT").toString();
                DecimalFormat tnsabs = new DecimalFormat("0.00");
                String strpay = new StringBuilder( tnsabs.format(Double.parseDouble(refundAmt))).append("元").toString();
                //交易订单号
                activity.merchantOrderNo = resultMap.get("MERORDNO").toString();
                //支付类型
                payType = resultMap.get("PAYTYP").toString();
                Log.d("ExtenseQMBActivity", " pAYTYP"  + payType );
                // The raw code is the default, so a code not listed below (say "2") is shown
                // unchanged.
                String payTypeText = payType;
                if ("6".equals(payType)) {
                    payTypeText = activity.getString(R.string.swip_pay);
                } else if ("3".equals(payType)) {
                    payTypeText = activity.getString(R.string.Internetbank_pay);
                } else if ("1".equals(payType)) {
                    payTypeText = activity.getString(R.string.account_pay);
                } else if ("9".equals(payType)) {
                    payTypeText = activity.getString(R.string.credit_quick_pay);
                } else if ("A".equals(payType)) {
                    payTypeText = activity.getString(R.string.debit_quick_pay);
                }

                // Date and time are joined by two spaces, e.g. "1234-56-78  14:30:05".
                activity.timeView.setText(txnTime+"  " + activity.createTime);

                // The same formatted amount goes to both moneyView and typeView.
                activity.moneyView.setText(str);

                //商品名称
                activity.nameView.setText(activity.productName);

                //金 额
                activity.typeView.setText(str);

                //交易订单号
                activity.cardView.setText(activity.orderNo);

                // The order number shown comes from activity.orderNo, not MERORDNO, and the text
                // set here is the mapped pay type.
                activity.oppoView.setText(payTypeText);

                // On success the icon is always icon_03, whatever the order status.
                activity.icon.setBackgroundResource(R.drawable.icon_03);
                // Only status "BB" or "BA" reveals the layout and pay button; for other statuses
                // nothing here changes their visibility.
                if ("BB".equals(ordersts)||"BA".equals(ordersts)) {
                    activity.layout.setVisibility(View.VISIBLE);
                    activity.payButton.setFocusable(true);
                    activity.payButton.setEnabled(true);
                    activity.payButton.setVisibility(View.VISIBLE);
                }

            }

        } else {
            // The null-reply path must hide the dialog as well, since the hide above runs only for
            // non-null replies.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            //信息显示
            activity.showToast(R.string.network_not_work);
        }

    }


}
