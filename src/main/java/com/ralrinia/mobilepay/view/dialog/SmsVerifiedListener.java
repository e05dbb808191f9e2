/*
 * Called by SubmitCallback once the server accepts the entered SMS code.
 */
package com.ralrinia.mobilepay.view.dialog;

public interface SmsVerifiedListener {
    void onVerified();
}
