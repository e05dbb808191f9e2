/*
 * Handles the reply to the version-check request that StartPageActivity sends in onCreate. It
 * hides the loading dialog in every non-null and null case. A successful reply with a body stores
 * APP_VERSION and either asks the handler for the update dialog or continues with navigateNext. A
 * null reply shows a network toast and still continues.
 */
package com.ralrinia.mobilepay;

import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.StringUtils;

import org.json.JSONObject;

final class VersionCheckCallback implements ResponseCallback {
    final StartPageActivity activity;

    VersionCheckCallback(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object jsonResponse) {
        // 处理应答内容
        if (jsonResponse != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject response = (JSONObject) jsonResponse;
            JSONObject head = (JSONObject) response.opt("responseHeader");
            JSONObject body = (JSONObject) response.opt("body");
            // A code other than "000000" only shows the server's message here.
            if (!"000000".equals(head.opt("RSP_CD"))) {
                activity.showToast(head.opt("RSP_MSG").toString());
            } else if (body != null) {
                activity.appVersion = body.optString("APP_VERSION");
                // When StringUtils.isVersionOlder returns true for the installed version against
                // the server value, message 100 makes StartPageHandler show the update dialog;
                // otherwise startup continues directly.
                if (StringUtils.isVersionOlder(PayCodeUtil.getAppVersion(activity),
                            activity.appVersion)) {
                    activity.handler.sendEmptyMessage(100);
                } else {
                    activity.navigateNext();
                }
            } else {
                // A success code with no body is handled as if no update were needed.
                activity.navigateNext();
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // A null reply is reported as a network failure, but startup still continues rather
            // than stopping here.
            activity.showToast(R.string.network_not_work);
            activity.navigateNext();
        }
    }
}
