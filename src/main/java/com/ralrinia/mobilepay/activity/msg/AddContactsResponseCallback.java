/*
 * Handles the contact-search reply. A null reply shows the network-error toast, and a header
 * RSP_CD other than "000000" shows the server's RSP_MSG. On success it copies USER_ID, USER_NO and
 * USER_NAME from the body into the search screen's extras. It then opens AddContactsDetailActivity
 * with those extras and finishes the search screen.
 */
package com.ralrinia.mobilepay.activity.msg;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 搜索联系人时服务器端回调
 */
final class AddContactsResponseCallback implements ResponseCallback {
    final AddContactsActivity activity;

    AddContactsResponseCallback(AddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        if (data != null) {
            JSONObject jsonObj = (JSONObject) data;
            JSONObject responseHeader = (JSONObject) jsonObj.opt("responseHeader");
            JSONObject resultBody = (JSONObject) jsonObj.opt("body");
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG").toString());
                return;
            }

            // optString returns an empty string for a missing key, so the detail screen receives
            // "" rather than null. An empty USER_ID disables both of its buttons.
            String USER_ID = resultBody.optString("USER_ID"),
                    USER_NO = resultBody.optString("USER_NO"),
                    USER_NAME = resultBody.optString("USER_NAME");
            // 把得到的用户id，用户编号和用户名字都传入到界面中
            activity.extras.putString("USER_ID", USER_ID);
            activity.extras.putString("USER_NO", USER_NO);
            activity.extras.putString("USER_NAME", USER_NAME);
            // 跳转到联系人详细页面
            activity.openActivityWithBundleForResult(AddContactsDetailActivity.class, activity.extras, 14);
            activity.finish();

        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
