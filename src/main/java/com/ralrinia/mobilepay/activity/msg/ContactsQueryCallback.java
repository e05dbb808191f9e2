/*
 * Fills the contacts list from one page of a contact query reply. A null reply shows the network
 * error toast, and an RSP_CD other than "000000" shows the server's RSP_MSG. A missing or empty
 * DATA_SOURCE resets the static ContactsActivity.pageNo to 1 and shows the empty view. Rows from a
 * good page are appended to the adapter, which is first cleared when the page is page 1; the list
 * height is then recomputed.
 */
package com.ralrinia.mobilepay.activity.msg;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系人页面 - 查询回调
 */
final class ContactsQueryCallback implements ResponseCallback {

    final ContactsActivity activity;
    private final boolean clearOld;

    ContactsQueryCallback(ContactsActivity activity) {
        this.activity = activity;
        this.clearOld = false;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            JSONObject respObj = (JSONObject) response;
            JSONObject respHeader = (JSONObject) respObj.opt("responseHeader");
            JSONObject body = (JSONObject) respObj.opt("body");

            if (!"000000".equals(respHeader.opt("RSP_CD"))) {
                activity.updateEmptyView();
                activity.showToast(respHeader.opt("RSP_MSG").toString());
                return;
            }

            JSONArray dataSource = body.optJSONArray("DATA_SOURCE");
            if (dataSource == null) {
                // Example: if page 4 comes back without DATA_SOURCE, pageNo drops to 1, and the
                // next load-more increments it and asks for page 2.
                ContactsActivity.pageNo = 1;
                activity.updateEmptyView();
                return;
            }

            // clearOld is set false by the only constructor, so on the first page the adapter is
            // emptied before this page's rows are added.
            if (!clearOld && ContactsActivity.pageNo == 1) {
                activity.adapter.clear();
            }

            final int size = dataSource.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    JSONObject data = dataSource.optJSONObject(i);
                    Map<String, String> cardInfo = new HashMap<String, String>();

                    // optString returns a default instead of throwing when a field is missing, so
                    // all ten keys are put even for a partial row; USER_ID is also stored as
                    // LOGIN_NAME, and CARD_NO as BANK_CARD.
                    final String BANK_NO = data.optString("BANK_NO");
                    final String AC_LOGO = data.optString("AC_LOGO");
                    final String USER_ID = data.optString("USER_ID");
                    final String USER_NO = data.optString("USER_NO");
                    final String CARD_NO = data.optString("CARD_NO");
                    final String USER_NAME = data.optString("USER_NAME");
                    final String AC_TYP = data.optString("AC_TYP");
                    final String OPEN_BANK = data.optString("OPEN_BANK");

                    cardInfo.put("BANK_NO", BANK_NO);
                    cardInfo.put("AC_LOGO", AC_LOGO);
                    cardInfo.put("USER_ID", USER_ID);
                    cardInfo.put("LOGIN_NAME", USER_ID);
                    cardInfo.put("BANK_CARD", CARD_NO);
                    cardInfo.put("USER_NO", USER_NO);
                    cardInfo.put("CARD_NO", CARD_NO);
                    cardInfo.put("USER_NAME", USER_NAME);
                    cardInfo.put("AC_TYP", AC_TYP);
                    cardInfo.put("OPEN_BANK", OPEN_BANK);

                    activity.adapter.addItem(cardInfo);
                }

                activity.updateEmptyView();
                // The height is recomputed once, after all rows are added. Only page 1 scrolls
                // activity.scrollView back to the top, so appending a later page leaves the scroll
                // position as it was.
                ContactsActivity.setListViewHeightBasedOnChildren(activity.contactsList);
                if (ContactsActivity.pageNo == 1) {
                    activity.scrollView.smoothScrollTo(0, 0);
                }
            } else {
                // An empty array is treated like a missing one: pageNo returns to 1 and earlier
                // pages' rows stay, except on page 1, where the adapter was already cleared above.
                ContactsActivity.pageNo = 1;
                activity.updateEmptyView();
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
