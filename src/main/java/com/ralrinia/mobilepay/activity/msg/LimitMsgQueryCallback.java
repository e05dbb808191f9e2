/*
 * Fills the transfer limit list from a query reply. A null reply hides the loading dialog and
 * shows the network error toast. Otherwise the dialog is hidden, an RSP_CD other than "000000"
 * shows the server's RSP_MSG, and a missing DATA_SOURCE shows the hz_notdata string. Each
 * DATA_SOURCE row becomes a map of TX_AMT, DLY_AMT and BNK_NM from the reply, plus BANK_NO and
 * BANK_CARD_4 taken from the activity, and that map is added to the adapter.
 */
package com.ralrinia.mobilepay.activity.msg;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转账额度查询 - 查询回调
 */
final class LimitMsgQueryCallback implements ResponseCallback {

    final LimitMsgActivity activity;

    LimitMsgQueryCallback(LimitMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (response == null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
            return;
        }

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }

        JSONObject respObj = (JSONObject) response;
        JSONObject respHeader = (JSONObject) respObj.opt("responseHeader");
        JSONObject body = (JSONObject) respObj.opt("body");

        if (!"000000".equals(respHeader.opt("RSP_CD"))) {
            activity.showToast(respHeader.opt("RSP_MSG").toString());
            return;
        }

        JSONArray dataSource = body.optJSONArray("DATA_SOURCE");
        if (dataSource == null) {
            activity.showToast(R.string.hz_notdata);
            return;
        }

        int size = dataSource.length();
        for (int i = 0; i < size; i++) {
            JSONObject data = dataSource.optJSONObject(i);
            Map<String, String> transferLimitInfo = new HashMap<String, String>();

            final String txAmount = data.optString("TX_AMT");
            final String dailyAmount = data.optString("DLY_AMT");
            final String bankName = data.optString("BNK_NM");

            transferLimitInfo.put("TX_AMT", txAmount);
            transferLimitInfo.put("DLY_AMT", dailyAmount);
            transferLimitInfo.put("BNK_NM", bankName);
            transferLimitInfo.put("BANK_NO", activity.bankNo);
            transferLimitInfo.put("BANK_CARD_4", activity.bankCard4);
            // Records are appended to whatever the adapter already holds, and the adapter is
            // notified after each one, so three rows mean three notifications. An empty
            // DATA_SOURCE array adds nothing and shows no toast.
            activity.adapter.addRecord(transferLimitInfo);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
