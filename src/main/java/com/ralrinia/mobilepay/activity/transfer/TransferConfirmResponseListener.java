/*
 * Handles the transfer reply for TransferToBankCardConfirmTwoAct. The loading dialog is hidden on
 * both paths. On "000000", the body's TX_TM is added to the activity's extras and
 * TransferToBankCardResult opens with request code 100. PWM23514 and unlisted codes show RSP_MSG.
 * URM20051 shows either a lock toast or a popup whose buttons retry confirm() or open the
 * pay-password reset screen.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

final class TransferConfirmResponseListener implements ResponseCallback {

    final TransferToBankCardConfirmTwoAct activity;

    TransferConfirmResponseListener(TransferToBankCardConfirmTwoAct activity) {
        this.activity = activity;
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
                // TX_TM is added to the same extras Bundle that is handed to the result screen on
                // the next line.
                activity.extras.putString("TX_TM", body.optString("TX_TM"));
                activity.openActivityWithBundleForResult(TransferToBankCardResult.class, activity.extras, 100);
            } else if ("PWM23514".equals(header.opt("RSP_CD").toString())) {
                activity.showToast(header.opt("RSP_MSG").toString());
            } else if ("URM20051".equals(header.opt("RSP_CD").toString())) {
                // The choice depends only on whether a "0" appears anywhere in RSP_MSG. Any "0"
                // selects the lock toast, and a message without one opens the popup.
                if (header.opt("RSP_MSG").toString().contains("0")) {
                    activity.showToast(R.string.hz_paypassword_islock);
                } else {
                    // Both popup buttons hold this listener and reach the activity through its
                    // activity field.
                    DialogManager.getInstance().showIconPopup(activity.context, 2, header.optString("RSP_MSG"),
                            R.string.hz_againinputpassword, R.string.FORGET_PWD, activity,
                            new ConfirmRetryClickListener(this),
                            new ResetPwdDialogClickListener(this));
                }
            } else {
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
