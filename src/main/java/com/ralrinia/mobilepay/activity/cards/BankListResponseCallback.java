/*
 * Handles the server's reply to a bank-list request for BankLogoActivity. It first hides the
 * loading dialog. On result code "000000" it turns each BANK_LIST entry into a map of BANK_NO and
 * BANK_NAME and adds it to the activity's bankAdapter. Any other code shows the header's RSP_MSG
 * as a toast, and a null result shows the network-failure string.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class BankListResponseCallback implements ResponseCallback {
    final BankLogoActivity activity;

    BankListResponseCallback(BankLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        // A null result is treated as a network failure, and both branches hide the dialog so it
        // does not stay up after either outcome.
        if (result != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject jsonObject = (JSONObject) result;
            JSONObject jsonObject_responseHeader = (JSONObject) jsonObject.opt("responseHeader");
            JSONObject jsonObject_body = (JSONObject) jsonObject.opt("body");
            if ("000000".equals(jsonObject_responseHeader.opt("RSP_CD"))) {
                JSONArray jsonObject_array = jsonObject_body.optJSONArray("BANK_LIST");
                int resultLength = jsonObject_array.length();

                for (int i = 0; i < resultLength; i++) {
                    JSONObject dataObject = jsonObject_array.optJSONObject(i);
                    String bankName = dataObject.optString("BANK_NAME");
                    String bankNo = dataObject.optString("BANK_NO");
                    // Each entry gets its own map, keyed with the same names
                    // BankLogoItemClickListener reads back when a row is tapped.
                    HashMap<String, String> bankInfo = new HashMap<String, String>();
                    bankInfo.put("BANK_NO", bankNo);
                    bankInfo.put("BANK_NAME", bankName);
                    activity.bankAdapter.addBank(bankInfo);
                }
            } else {
                activity.showToast(jsonObject_responseHeader.opt("RSP_MSG").toString());
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            activity.showToast(R.string.network_not_work);
        }
    }
}
