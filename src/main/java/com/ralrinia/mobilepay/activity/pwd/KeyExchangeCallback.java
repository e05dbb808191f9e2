/*
 * Handles the key-exchange response for InputAccountsMsg. A null response, or a header RSP_CD
 * other than "000000", hides the loading dialog and shows a toast. On success with a body, it
 * stores RANDOM_GENE and PUBKEY in PasswordEncryptor's static fields, wraps itself in a new
 * KeyExchangeListener that is set as the application session, and opens ForgetPwdWayChoseActivity
 * for result with owner.extras. A success header with no body falls through both branches.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.security.PasswordEncryptor;

import org.json.JSONObject;

/**
 * 控密请求回调
 */
class KeyExchangeCallback implements ResponseCallback {
    final InputAccountsMsg owner;

    KeyExchangeCallback(InputAccountsMsg owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            JSONObject resp = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) resp.opt("responseHeader");
            JSONObject body = (JSONObject) resp.opt("body");
            // Putting the literal first means a missing RSP_CD does not throw; it simply takes the
            // failure path.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                if (owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.hide();
                }
                owner.showToast(responseHeader.opt("RSP_MSG").toString());
            } else if (body != null) {
                if (owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.hide();
                }

                // Because these are static fields, the values are shared by every
                // PasswordEncryptor user until the next exchange overwrites them.
                PasswordEncryptor.cipherKey = body.optString("RANDOM_GENE");
                PasswordEncryptor.publicKey = body.optString("PUBKEY");
                owner.helper = new KeyExchangeListener(this, owner);
                AndroidApplication.getInstance().setSession(owner.helper);
                // Passes 100 as the request code.
                owner.openActivityWithBundleForResult(ForgetPwdWayChoseActivity.class, owner.extras, 100);
            }
        } else {
            if (owner.loadingDialog.isShowing()) {
                owner.loadingDialog.hide();
            }
            owner.showToast(R.string.network_not_work);// 网络异常
        }
    }
}
