/*
 * Hook run by ToastHandler just before a queued ToastDialog is dismissed, at most once per dialog.
 */
package com.ralrinia.mobilepay.view.dialog;

public interface ToastCallback {

    void onDismiss();
}
