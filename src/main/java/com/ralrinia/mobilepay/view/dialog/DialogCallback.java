package com.ralrinia.mobilepay.view.dialog;

/**
 * Dialog callback with confirm, cancel, and a result carrying two strings.
 */
public interface DialogCallback {
    void onConfirm();
    
    void onCancel();
    
    void onResult(String result, String data);
}
