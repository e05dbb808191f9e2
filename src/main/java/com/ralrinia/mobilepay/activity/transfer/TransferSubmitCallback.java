/*
 * Handles the reply to a transfer submission on TransferToAccountResultAct, hiding the loading
 * dialog first for any non-null reply. A 000000 code clears the list, calls queryContacts, empties
 * the remark and amount fields, and sets accountType to "1". URM20051 is handled as a rejected pay
 * password; other codes toast the server message.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

/**
 * 转账提交响应回调。
 * <ul>
 *   <li>成功：清空列表，刷新列表，重置输入框，accountType 设为 "1"</li>
 *   <li>返回码 URM20051：弹出重新输入/忘记密码提示框，或显示锁定提示</li>
 *   <li>其他失败：显示错误消息</li>
 * </ul>
 */
class TransferSubmitCallback implements ResponseCallback {
    final TransferToAccountResultAct activity;

    TransferSubmitCallback(TransferToAccountResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (null != response) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject json = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                // For URM20051, a message containing 0 or null gives the lock toast. Otherwise a
                // popup offers retry, which calls submitTransfer, and forget password, which opens
                // ResetPwdWayChoseActivity.
                if ("URM20051".equals(responseHeader.opt("RSP_CD").toString())) {
                    String msg = responseHeader.opt("RSP_MSG").toString();
                    if (msg.contains("0") || msg.contains("null")) {
                        activity.showToast(R.string.hz_paypassword_islock);
                    } else {
                        DialogManager.getInstance().showIconPopup(activity,
                                2,
                                responseHeader.optString("RSP_MSG"),
                                R.string.hz_againinputpassword, R.string.FORGET_PWD,
                                activity, new RetryPayPwdClickListener(this),
                                new ForgetPayPwdClickListener(this));
                    }
                } else {
                    activity.showToast(responseHeader.opt("RSP_MSG").toString());
                }
            } else {
                // The adapter is cleared before queryContacts, so the old rows are already gone
                // when the new list is requested.
                activity.accountAdapter.clear();
                activity.queryContacts();
                activity.remarkInput.setText("");
                activity.amountInput.setText("");
                // accountType "1" is what makes TransferListCallback show its success toast on a
                // later list reply.
                activity.accountType = "1";
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
