package com.ralrinia.mobilepay.activity.history;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

/**
 * After the checked orders are deleted, the screen is rebuilt so the list is queried again.
 */
final class ListPendOrdersDeletedCallback implements ResponseCallback {
    final ListPendOrdersQueryActivity activity;

    ListPendOrdersDeletedCallback(ListPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        if (null == data) {
            activity.showToast(R.string.network_not_work);
        } else if (!"000000".equals(((Map<String, Object>) data).get("RSP_CD"))) {
            activity.showToast(String.valueOf(((Map<String, Object>) data).get("RSP_MSG")));
        } else {
            activity.recreate();
        }
    }
}
