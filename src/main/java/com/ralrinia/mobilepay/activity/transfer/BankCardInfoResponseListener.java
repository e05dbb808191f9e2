/*
 * Handles a card-lookup reply for TransferToBankCardInputAct. On the "000000" code it stores
 * CORG_NM, CapCorg and CrdFlg into bankName, bankCode and bankType. When CrdFlg is "00" and all
 * three are non-empty, it shows the bank info and calls goToConfirm, and this path does not hide
 * the loading dialog. Any other CrdFlg resets the card-number field with a toast. A different code
 * or a null response hides the dialog and shows a message.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class BankCardInfoResponseListener implements ResponseCallback {

    final TransferToBankCardInputAct activity;

    BankCardInfoResponseListener(TransferToBankCardInputAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object responseValue) {
        if (responseValue != null) {
            JSONObject json = (JSONObject) responseValue;
            JSONObject header = (JSONObject) json.opt("responseHeader");
            JSONObject body = (JSONObject) json.opt("body");

            if ("000000".equals(header.opt("RSP_CD"))) {
                activity.bankName = body.optString("CORG_NM");
                activity.bankCode = body.optString("CapCorg");
                activity.bankType = body.optString("CrdFlg");
                // optString returns "" for a missing key, so the isEmpty checks below never see
                // null.
                if ("00".equals(activity.bankType)) {
                    // If any of the three fields is empty, only the loading dialog is hidden.
                    if (!activity.bankName.isEmpty() && !activity.bankCode.isEmpty() && !activity.bankType.isEmpty()) {
                        activity.showBankInfo();
                        activity.goToConfirm();
                    } else if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.hide();
                    }
                } else {
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.hide();
                    }
                    activity.showToast(R.string.hz_transfer_notccard);
                    // The field is set to the R.string.hz_null resource, but bankName, bankCode
                    // and bankType keep the values just stored.
                    activity.cardNoEdit.setText(R.string.hz_null);
                }
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.showToast(header.opt("RSP_MSG").toString());
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
