/*
 * Handles the server reply to a contact deletion. When the header's RSP_CD equals "000000", it
 * removes the contact from the adapter and the list, recomputes the list height and refreshes the
 * empty view. Any other code leaves everything unchanged, and a null reply shows the network error
 * toast.
 */
package com.ralrinia.mobilepay.activity.msg;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * 联系人页面 - 删除回调
 */
final class ContactsDeleteCallback implements ResponseCallback {

    final ContactsActivity activity;
    private final Map userInfo;

    ContactsDeleteCallback(ContactsActivity activity, Map userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            JSONObject respObj = (JSONObject) response;
            JSONObject respHeader = (JSONObject) respObj.opt("responseHeader");
            if ("000000".equals(respHeader.opt("RSP_CD"))) {
                activity.adapter.removeItem(userInfo);
                // The row is picked by activity.unusedCount, the position
                // ContactsItemSelectListener stored when delete was chosen, so that field must
                // still hold that position when this reply arrives.
                activity.contactsList.deleteItem(activity.contactsList.getChildAt(activity.unusedCount));
                ContactsActivity.setListViewHeightBasedOnChildren(activity.contactsList);
                activity.updateEmptyView();
            }
        } else {
            activity.showToast(R.string.network_not_work);
        }
    }
}
