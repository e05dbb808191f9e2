package com.ralrinia.mobilepay.view.dialog;

/**
 * Dialog callback with confirm, a verified password, and a result carrying two strings.
 */
public interface DialogCallback {
    void onConfirm();
    
    void onVerified();
    
    void onResult(String result, String data);
}
