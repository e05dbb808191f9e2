/*
 * Closes the popup shown through the DialogManager singleton when clicked; a click while no popup
 * is showing changes nothing.
 */
package com.ralrinia.mobilepay.activity.register;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class CancelClickListener implements View.OnClickListener {
    final RegisterResultCallback host;

    CancelClickListener(RegisterResultCallback cb) {
        host = cb;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
