/*
 * Handles the server reply for the bank-based phone check on UpdatePhoneBankAndPayActivity. A null
 * reply is treated as a network failure. Otherwise an RSP_CD of "000000" in responseHeader counts
 * as success and opens UpdateBindPhoneActivity with the activity's extras under request code 100,
 * and any other code shows RSP_MSG as a toast.
 */
package com.ralrinia.mobilepay.activity.email;

import org.json.JSONObject;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

final class BankPhoneResponseCallback implements ResponseCallback {
    final UpdatePhoneBankAndPayActivity activity;

    BankPhoneResponseCallback(UpdatePhoneBankAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object responseObject) {
        if (responseObject != null) {
            JSONObject jsonObject = (JSONObject) responseObject;
            JSONObject responseHeader = (JSONObject) jsonObject.opt("responseHeader");
            // Calling equals on the literal copes with a missing RSP_CD, which simply counts as a
            // failure.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG").toString());
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
            } else {
                activity.openActivityForResultWithExtra(UpdateBindPhoneActivity.class, null,
                        activity.extras, 100);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            activity.showToast(R.string.network_not_work);
        }
    }
}
