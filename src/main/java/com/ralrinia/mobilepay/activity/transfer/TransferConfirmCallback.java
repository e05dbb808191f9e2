/*
 * Handles the server reply to the transfer confirmation. A null reply shows the network message.
 * Otherwise the RSP_CD in responseHeader picks the path: "000000" opens the result screen with the
 * recipient details, "URM20051" either reports a locked pay password or offers a retry or
 * password-reset popup, and any other code shows RSP_MSG as a toast. The loading dialog is hidden
 * before each branch.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Bundle;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

final class TransferConfirmCallback implements ResponseCallback {
    final TransferToAccountConfirmAct confirmAct;

    TransferConfirmCallback(TransferToAccountConfirmAct act) {
        confirmAct = act;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            if (confirmAct.loadingDialog.isShowing())
                confirmAct.loadingDialog.hide();
            JSONObject respBody = (JSONObject) response;
            JSONObject header = (JSONObject) respBody.opt("responseHeader");
            if ("000000".equals(header.opt("RSP_CD"))) {
                // extras is replaced rather than added to, so the result screen receives only
                // these four entries, with TYPE fixed to "1", under request code 100.
                confirmAct.extras = new Bundle();
                confirmAct.extras.putString("USER_NAME", confirmAct.toUserName);
                confirmAct.extras.putString("USER_ID", confirmAct.toUserId);
                confirmAct.extras.putString("USER_NO", confirmAct.toUserNo);
                confirmAct.extras.putString("TYPE", "1");
                confirmAct.openActivityWithBundleForResult(TransferToAccountResultAct.class, confirmAct.extras, 100);
            } else if ("URM20051".equals(header.opt("RSP_CD").toString())) {
                String alert = header.opt("RSP_MSG").toString();
                // This is a substring test, so any message with a 0 digit anywhere, such as one
                // containing "10", gets the locked toast, as does a message containing "null".
                // Every other message opens a popup whose buttons are PasswordErrorCancelListener,
                // which calls confirmTransfer again, and ForgetPasswordClickListener2.
                if (alert.contains("0") || alert.contains("null")) {
                    confirmAct.showToast(R.string.hz_paypassword_islock);
                } else {
                    //支付密码错误，提示重新输入或找回密码
                    DialogManager.getInstance().showIconPopup(confirmAct.context, 2, header.optString("RSP_MSG"), R.string.hz_againinputpassword, R.string.FORGET_PWD, confirmAct,new PasswordErrorCancelListener(this) ,new ForgetPasswordClickListener2(this));
                }
            } else {
                confirmAct.showToast(header.opt("RSP_MSG").toString());
            }
        } else {
            if (confirmAct.loadingDialog.isShowing())
                confirmAct.loadingDialog.hide();
            confirmAct.showToast(R.string.network_not_work);
        }
    }
}
