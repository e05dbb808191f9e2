/*
 * Handles the reply to the account-list request that TransferWaySelectActivity.onCreate sends. It
 * fills both the list adapter and the activity's accounts list, which filterAccounts searches
 * later. Both the null and non-null paths hide the loading dialog if it is showing. On the
 * "000000" code, each DATA_SOURCE entry becomes an AccountEntity with a decrypted card number and
 * a pinyin key from the activity's NameHelper. Any other code shows RSP_MSG, and a null response
 * shows the network error string.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.TextUtils;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.entity.AccountEntity;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccountListResponseListener implements ResponseCallback {

    final TransferWaySelectActivity activity;

    AccountListResponseListener(TransferWaySelectActivity activity) {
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
                JSONArray datas = body.optJSONArray("DATA_SOURCE");
                // Only the adapter is emptied here; the new entries are appended to accounts after
                // whatever it already holds.
                activity.adapter.clear();
                if (datas != null) {
                    int len = datas.length();
                    if (len != 0) {
                        for (int i = 0; i < len; i++) {
                            JSONObject data = datas.optJSONObject(i);
                            AccountEntity item = new AccountEntity();
                            item.loginName = data.optString("USER_ID");
                            item.userName = data.optString("USER_NAME");
                            item.userNo = data.optString("USER_NO");
                            item.accountType = data.optString("AC_TYP");
                            String enCardNo = data.optString("CARD_NO");
                            // An empty CARD_NO is stored as is. Only a non-empty value goes
                            // through DesUtil.decryptFromHex, so the search sees the decrypted
                            // number.
                            if (TextUtils.isEmpty(enCardNo)) {
                                item.cardNo = enCardNo;
                            } else {
                                enCardNo = DesUtil.decryptFromHex(enCardNo);
                                item.cardNo = enCardNo;
                            }
                            item.bankName = data.optString("OPEN_BANK");
                            item.bankNo = data.optString("BANK_NO");
                            item.acLogo = data.optString("AC_LOGO");
                            // filterAccounts matches this key when the keyword's first character
                            // is of type 1.
                            item.pinyin = activity.nameHelper.getPinyin(data.optString("USER_NAME"));
                            activity.adapter.add(item);
                            // Each entity is added to both lists, so the adapter and accounts hold
                            // the same objects.
                            activity.accounts.add(item);
                        }
                    }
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
