/*
 * Handles the reply for PayUiUtils.verifyOperation: it hides the dialog, then reports to the
 * StringResultListener. A failure code gives one onResult call with RSP_CD and RSP_MSG. Success
 * gives onResult with the CHECK_INFO string first and then the code and message, so listeners see
 * two calls in that order. A null response yields onResult with two empty strings.
 */
package com.ralrinia.mobilepay.util;

import android.app.Dialog;

import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class VerifyResponseCallback implements ResponseCallback {
    private final Dialog dialog;
    private final StringResultListener callback;

    VerifyResponseCallback(Dialog dialog, StringResultListener callBack) {
        this.dialog = dialog;
        this.callback = callBack;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            if (dialog.isShowing()) {
                dialog.hide();
            }
            JSONObject robj = (JSONObject) response;
            JSONObject header = (JSONObject) robj.opt("responseHeader");
            // A null or missing body becomes an empty object, so CHECK_INFO reads as an empty
            // string instead of failing.
            JSONObject body = robj.isNull("body") ? new JSONObject() : (JSONObject) robj.opt("body");
            if (!"000000".equals(header.opt("RSP_CD"))) {
                callback.onResult(header.opt("RSP_CD").toString(), header
                        .opt("RSP_MSG").toString());
            } else {
                String info = body.optString("CHECK_INFO");
                String date = body.optString("LAST_LOG_DT");
                String time = body.optString("LAST_LOG_TM");
                callback.onResult(info);
                callback.onResult(header.opt("RSP_CD").toString(), header
                        .opt("RSP_MSG").toString());
            }
        } else {
            if (dialog.isShowing()) {
                dialog.hide();
            }
            if (callback != null)
                callback.onResult("", "");
        }
    }
}
