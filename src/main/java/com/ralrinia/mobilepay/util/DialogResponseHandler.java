/*
 * Response callback that first dismisses the dialog if it is showing, then passes the server's
 * RSP_CD and RSP_MSG to a ResultCallback. A null response gives two empty strings.
 */
package com.ralrinia.mobilepay.util;

import android.app.Dialog;

import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class DialogResponseHandler implements ResponseCallback {

    final RequestSender outer;
    private final Dialog dialog;
    private final ResultCallback callback;

    DialogResponseHandler(final RequestSender outer, final Dialog dialog, final ResultCallback callback) {
        this.outer = outer;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final Object response) {
        if (dialog.isShowing()) dialog.dismiss();
        if (response == null) {
            callback.onResult("", "");
            return;
        }
        final JSONObject jobj = (JSONObject) response;
        final JSONObject resHeader = (JSONObject) jobj.opt("responseHeader");
        jobj.opt("body");
        // Both branches pass the same values, so the callback gets the code whether or not it
        // equals 000000. The response must hold a responseHeader with both keys.
        if (!"000000".equals(resHeader.opt("RSP_CD"))) {
            callback.onResult(resHeader.opt("RSP_CD").toString(), resHeader.opt("RSP_MSG").toString());
        } else {
            callback.onResult(resHeader.opt("RSP_CD").toString(), resHeader.opt("RSP_MSG").toString());
        }
    }
}
