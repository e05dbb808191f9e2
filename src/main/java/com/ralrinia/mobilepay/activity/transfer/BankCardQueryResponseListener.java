/*
 * Handles a card-lookup reply for TransferToBankCardInputAct. It hides the loading dialog first on
 * both paths. On "000000" it stores bank name, code and CrdFlg, and shows the bank info only when
 * CrdFlg is "00" and all three are non-empty. Unlike BankCardInfoResponseListener, it never moves
 * on to the confirm step. When the constructor flag is set, a null response also opens
 * BankLogoActivity.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.BankLogoActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class BankCardQueryResponseListener implements ResponseCallback {

    final TransferToBankCardInputAct activity;

    /**
     * Copied from needOpenLogo and read only when the response is null.
     */
    private final boolean openLogoOnError;

    BankCardQueryResponseListener(TransferToBankCardInputAct activity, boolean needOpenLogo) {
        this.activity = activity;
        openLogoOnError = needOpenLogo;
    }

    @Override
    public final void onResponse(Object responseValue) {
        if (responseValue != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            JSONObject json = (JSONObject) responseValue;
            JSONObject header = (JSONObject) json.opt("responseHeader");
            JSONObject body = (JSONObject) json.opt("body");

            if ("000000".equals(header.opt("RSP_CD"))) {
                activity.bankName = body.optString("CORG_NM");
                activity.bankCode = body.optString("CapCorg");
                activity.bankType = body.optString("CrdFlg");
                if ("00".equals(activity.bankType)) {
                    if (!activity.bankName.isEmpty() && !activity.bankCode.isEmpty() && !activity.bankType.isEmpty()) {
                        activity.showBankInfo();
                    }
                } else {
                    // A CrdFlg other than "00" keeps the stored fields but shows a toast and
                    // resets the card-number field.
                    activity.showToast(R.string.hz_transfer_notccard);
                    activity.cardNoEdit.setText(R.string.hz_null);
                }
            } else {
                // RSP_MSG is read with optString, so a missing message yields "" and falls through
                // to the fixed text below.
                String desc = header.optString("RSP_MSG");
                if (desc != null && !desc.isEmpty()) {
                    activity.showToast(desc);
                } else {
                    activity.showToast("银行卡号有误");
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // The logo screen is started before the network toast is shown. It uses the same COME
            // "4" and request code 15 as the click listeners.
            if (openLogoOnError) {
                activity.extras.putString("COME", "4");
                activity.openActivityForResultWithExtra(BankLogoActivity.class, null, activity.extras, 15);
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
