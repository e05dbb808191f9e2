package com.ralrinia.mobilepay.view.dialog;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class PasswordResponseCallback implements ResponseCallback {

    final PayPasswordDialog dialog;

    PasswordResponseCallback(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object responseJson) {
        // A null response means the network failed. The loading indicator is hidden on both paths.
        if (responseJson != null) {
            PayPasswordDialog.toggleLoading(false);
            JSONObject responseHeader = (JSONObject)((JSONObject) responseJson).opt("responseHeader");
            Object resultCode = responseHeader.opt("RSP_CD");
			String message = responseHeader.optString("RSP_MSG");
			String RSP_CD = responseHeader.optString("RSP_CD");
            // "000000" is success, reported through callback.onVerified. "URM20051" is passed with
            // its message to callback.onResult. Any other code shows the server message as a
            // toast. The dialog is never dismissed here.
            if (!"000000".equals(resultCode)) {
                if ("URM20051".equals(RSP_CD)) {
                    if (this.dialog.callback != null) {
                        this.dialog.callback.onResult(RSP_CD, message);
                    }
                } else {
                    this.dialog.activity.showToast(message);
                }
            } else if (this.dialog.callback != null) {
                this.dialog.callback.onVerified();
            }
        } else {
            PayPasswordDialog.toggleLoading(false);
            this.dialog.activity.showToast(R.string.network_not_work);
        }
    }//end of onResponse

}//end of PasswordResponseCallback
