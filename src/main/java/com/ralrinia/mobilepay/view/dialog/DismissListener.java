/*
 * Callback that SuccessConfirmListener runs after the pay-success popup is dismissed.
 */
package com.ralrinia.mobilepay.view.dialog;

public interface DismissListener {
    void onDismiss();
}
