/*
 * Handles the reply to the withdrawal pre-check. On RSP_CD "000000" it opens either the no-card or
 * the has-card withdrawal screen, chosen by the record count, both with the shared extras under
 * request code 100. Any other code shows RSP_MSG, and a null reply shows the network toast.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

final class CheckResultCallback implements ResponseCallback {
    final WithdrawCheckActivity activity;

    CheckResultCallback(WithdrawCheckActivity param) {
        activity = param;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            Map result = (Map)response;
            if (!("000000").equals(result.get("RSP_CD"))) {
                this.activity.showToast(result.get("RSP_MSG").toString());
                return;
            }

            String recordCount = (String)result.get("REC0_NUM");
            // A null, empty or "0" REC0_NUM all mean no records, the same test CardListCallback
            // uses.
            if (("0").equals(recordCount) || recordCount == null || ("").equals(recordCount)) {
                this.activity.openActivityWithBundleForResult(WithDrawNoCardActivity.class, activity.extras, 100);
            }
            else {
                this.activity.openActivityWithBundleForResult(WithDrawHasCardActivity.class, activity.extras, 100);
            }
        }
        else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            this.activity.showToast(R.string.network_not_work);
        }
    }
}
