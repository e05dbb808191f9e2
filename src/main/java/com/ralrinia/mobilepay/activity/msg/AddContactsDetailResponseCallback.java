/*
 * Handles the add-contact reply. A null reply shows the network-error toast. A reply whose header
 * RSP_CD is not "000000" shows the server's RSP_MSG. Success shows an icon toast whose dismiss
 * callback, AddSuccessConfirmListener, finishes the detail screen. The loading dialog is hidden
 * before any message appears.
 */
package com.ralrinia.mobilepay.activity.msg;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

/**
 * 添加联系人时服务器端回调
 */
final class AddContactsDetailResponseCallback implements ResponseCallback {
    final AddContactsDetailActivity activity;

    AddContactsDetailResponseCallback(AddContactsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        // A null data value is the failure case: the dialog is hidden and the network-error toast
        // is shown.
        if (data == null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
            return;
        }
        JSONObject jsonObj = (JSONObject) data;
        JSONObject responseHeader = (JSONObject) jsonObj.opt("responseHeader");
        jsonObj.opt("body");
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        // The comparison expects the exact string "000000", so a numeric 0 in RSP_CD also counts
        // as a failure.
        if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
            activity.showToast(responseHeader.opt("RSP_MSG").toString());
            return;
        }
        ToastManager.getInstance().showIconToast(activity, "添加成功", R.drawable.hz_transfer_success_toast_icon, new AddSuccessConfirmListener(this));

    }
}
