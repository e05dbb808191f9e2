/*
 * Adds the user's own bank cards from the self-account query response to TransferPayeeAct's
 * payeeAdapter, under the title "本人". The response is read the same way as in
 * PayeeHistoryCallback: null means network failure, a header code other than "000000" shows
 * RSP_MSG, and success reads DATA_SOURCE.
 */
package com.ralrinia.mobilepay.activity.transfer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.ViewUtils;

/**
 * 本人账户查询结果回调
 */
final class SelfAccountCallback implements ResponseCallback {
    final TransferPayeeAct owner;

    SelfAccountCallback(final TransferPayeeAct act) {
        owner = act;
    }

    @Override
    public final void onResponse(Object result) {
        if (result != null) {
            if (owner.loadingDialog.isShowing()) {
                owner.loadingDialog.hide();
            }

            JSONObject response = (JSONObject) result;
            JSONObject header = (JSONObject) response.opt("responseHeader");
            JSONObject body = (JSONObject) response.opt("body");
            if (!"000000".equals(header.opt("RSP_CD"))) {
                owner.showToast(header.opt("RSP_MSG").toString());
                // On a server error, the list height is recomputed for the rows it already holds.
                ViewUtils.setListViewHeight(owner.payeeList);
            } else {
                JSONArray array = body.optJSONArray("DATA_SOURCE");
                if (array != null) {
                    // Rows are appended without clearing the adapter, so a PayeeHistoryCallback
                    // response handled later removes them.
                    if (array.length() > 0) {
                        int length = array.length();

                        for (int i = 0; i < length; ++i) {
                            JSONObject item = array.optJSONObject(i);
                            String protocolNo = item.optString("PROTOCOL_NO");
                            String bankNo = item.optString("BANK_NO");
                            String cardType = item.optString("CARD_TYPE");
                            String rawCardNo = item.optString("CARD_NO");
                            // The stored card number is the value returned by
                            // DesUtil.decryptFromHex, not the raw CARD_NO field.
                            String cardNo = DesUtil.decryptFromHex(rawCardNo);
                            String bankName = item.optString("BANK_NAME");
                            Map<String, String> map = new HashMap<>();
                            // Only row 0 carries the title; later rows hold the literal string
                            // "null".
                            if (i == 0) {
                                map.put("title", "本人");
                            } else {
                                map.put("title", "null");
                            }
                            map.put("PROTOCOL_NO", protocolNo);
                            map.put("BANK_NO", bankNo);
                            // FLAG "2" marks own-card rows, in contrast to "1" for history rows;
                            // ISLAST is "false" on every row, and USER_NAME comes from
                            // owner.userName rather than from the response.
                            map.put("FLAG", "2");
                            map.put("ISLAST", "false");
                            map.put("CARD_TYPE", cardType);
                            map.put("CARD_NO", cardNo);
                            map.put("BANK_NAME", bankName);
                            map.put("USER_NAME", owner.userName);
                            owner.payeeAdapter.add(map);
                        }
                    }
                }
            }
        } else {
            if (owner.loadingDialog.isShowing()) {
                owner.loadingDialog.hide();
            }

            owner.showToast(R.string.network_not_work);
        }
    }
}
