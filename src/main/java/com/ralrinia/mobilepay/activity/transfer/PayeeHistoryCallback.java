/*
 * Turns the history-payee query response into rows of TransferPayeeAct's payeeAdapter. A null
 * result is treated as a network failure, and a header code other than "000000" shows RSP_MSG. On
 * success, the list is rebuilt from DATA_SOURCE as string maps with decrypted card numbers. FLAG
 * "1" sets these rows apart from the FLAG "2" rows that SelfAccountCallback adds to the same
 * adapter.
 */
package com.ralrinia.mobilepay.activity.transfer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;

/**
 * 历史收款人查询结果回调
 */
final class PayeeHistoryCallback implements ResponseCallback {
    final TransferPayeeAct owner;
    /**
     * Always false, so every successful response with a DATA_SOURCE array clears the adapter
     * first, removing any rows SelfAccountCallback added earlier; an empty array leaves the list
     * empty.
     */
    private final boolean keepExisting;

    PayeeHistoryCallback(final TransferPayeeAct act) {
        owner = act;
        keepExisting = false;
    }

    @Override
    public final void onResponse(Object result) {
        if (result != null) {
            // The dialog is hidden before parsing, so it closes on both the error and the success
            // path.
            if (owner.loadingDialog.isShowing()) {
                owner.loadingDialog.hide();
            }
            JSONObject response = (JSONObject) result;
            JSONObject header = (JSONObject) response.opt("responseHeader");
            JSONObject body = (JSONObject) response.opt("body");
            if (!"000000".equals(header.opt("RSP_CD"))) {
                owner.showToast(header.opt("RSP_MSG").toString());
            } else {
                JSONArray datas = body.optJSONArray("DATA_SOURCE");
                if (datas != null) {
                    if (!keepExisting) {
                        owner.payeeAdapter.clear();
                    }

                    String bankNo;
                    String ac_logo;
                    String userId;
                    String userNo;
                    String cardNo;
                    String userName;
                    String ac_type;
                    String bankName;
                    Map<String, String> itemInfo;
                    int jsonArraySize = datas.length();
                    for (int i = 0; i < jsonArraySize; i++) {
                        itemInfo = new HashMap<String, String>();
                        // Only the first row carries the section title; the rest hold the literal
                        // string "null", not a null reference. For three entries, rows 0, 1 and 2
                        // get titles "历史收款人", "null", "null" and ISLAST "false", "false", "true".
                        if (i == 0) {
                            itemInfo.put("title", "历史收款人");
                        } else {
                            itemInfo.put("title", "null");
                        }
                        if (i == jsonArraySize - 1) {
                            itemInfo.put("ISLAST", "true");
                        } else {
                            itemInfo.put("ISLAST", "false");
                        }
                        bankNo = datas.optJSONObject(i).optString("BANK_NO");
                        ac_logo = datas.optJSONObject(i).optString("AC_LOGO");
                        userId = datas.optJSONObject(i).optString("USER_ID");
                        userNo = datas.optJSONObject(i).optString("USER_NO");
                        cardNo = datas.optJSONObject(i).optString("CARD_NO");
                        userName = datas.optJSONObject(i).optString("USER_NAME");
                        ac_type = datas.optJSONObject(i).optString("AC_TYP");
                        bankName = datas.optJSONObject(i).optString("OPEN_BANK");
                        itemInfo.put("BANK_NO", bankNo);
                        itemInfo.put("AC_LOGO", ac_logo);
                        itemInfo.put("USER_ID", userId);
                        // LOGIN_NAME repeats USER_ID, and the result of DesUtil.decryptFromHex is
                        // stored under both BANK_CARD and CARD_NO.
                        itemInfo.put("LOGIN_NAME", userId);
                        itemInfo.put("BANK_CARD", DesUtil.decryptFromHex(cardNo));
                        itemInfo.put("USER_NO", userNo);
                        itemInfo.put("CARD_NO", DesUtil.decryptFromHex(cardNo));
                        itemInfo.put("FLAG", "1");
                        itemInfo.put("USER_NAME", userName);
                        itemInfo.put("AC_TYP", ac_type);
                        itemInfo.put("BANK_NAME", bankName);
                        owner.payeeAdapter.add(itemInfo);
                        // The adapter is notified after each row is added, not once at the end.
                        owner.payeeAdapter.notifyDataSetChanged();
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
