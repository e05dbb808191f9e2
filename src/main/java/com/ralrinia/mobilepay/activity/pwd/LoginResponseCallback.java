/*
 * Handles the account-check response for InputAccountsMsg and, on success, hands off to kmRequest.
 * The loading dialog is hidden before the header is read. On a failed header it toasts RSP_MSG
 * only when the body's USER_ID equals owner.username, and the hz_usename_notexist string
 * otherwise. On success it sets OPER_PW_TYPE in extras and copies six body fields into
 * owner.extraParams, with ID_NO passed through DesUtil.decryptFromHex. It then caches that map
 * under MAP_USER_LOGINED and calls owner.kmRequest with the returned USER_ID.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;

import org.json.JSONObject;

/**
 * 账号校验请求回调
 */
class LoginResponseCallback implements ResponseCallback {
    final InputAccountsMsg owner;

    LoginResponseCallback(InputAccountsMsg owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            if (owner.loadingDialog.isShowing()) {
                owner.loadingDialog.hide();
            }
            JSONObject resp = (JSONObject) response;
            JSONObject headerResp = (JSONObject) resp.opt("responseHeader");
            JSONObject body = (JSONObject) resp.opt("body");
            if (!"000000".equals(headerResp.opt("RSP_CD"))) {
                // optString gives "" for a missing USER_ID, which fails the first test and yields
                // the not-exist toast. Only an exact match with the typed username shows the
                // server message.
                String userName = body.optString("USER_ID");
                if (!"".equals(userName) && userName != null
                        && userName.equals(owner.username)) {
                    owner.showToast(headerResp.opt("RSP_MSG").toString());
                } else {
                    owner.showToast(R.string.hz_usename_notexist);
                }
            } else {
                // 跳转界面传值
                owner.extras.putString("OPER_PW_TYPE", "LOGIN_PASSWORD");
                String authState = body.optString("AUTH_STATE");
                String bindPhone = body.optString("BIND_PHONE");
                String idNo = "";
                // Only an ID_NO that is present as an empty string is stored as "" without
                // decryption; any other value goes through DesUtil.decryptFromHex.
                if (body.optString("ID_NO") == null
                        || "".equals(body.opt("ID_NO"))) {
                    idNo = "";
                } else {
                    idNo = DesUtil.decryptFromHex(body.optString("ID_NO"));
                }
                String cardNum = body.optString("CARD_NUM");
                String loginName = body.optString("USER_ID");

                String userState = body.optString("USER_STATE");
                // 把字段储存起来
                owner.extraParams.put("AUTH_STATE", authState);
                owner.extraParams.put("BIND_PHONE", bindPhone);
                owner.extraParams.put("ID_NO", idNo);
                owner.extraParams.put("CARD_NUM", cardNum);
                owner.extraParams.put("LOGIN_NAME", loginName);
                owner.extraParams.put("USER_STATE", userState);
                // The map is cached before kmRequest is called, so the user fields are already
                // stored when the next step starts.
                AndroidApplication.getInstance().getStringCache()
                        .put("MAP_USER_LOGINED", owner.extraParams);  //将存有[用户信息]的map集合加入缓存
                // Passes the server's USER_ID, not owner.username, to kmRequest.
                owner.kmRequest(loginName);
            }
        } else {
            if (owner.loadingDialog.isShowing()) {
                owner.loadingDialog.hide();
            }
            owner.showToast(R.string.network_not_work);// 网络异常
        }
    }
}
