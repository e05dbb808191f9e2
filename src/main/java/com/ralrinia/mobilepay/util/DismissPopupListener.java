/*
 * Click handler that closes the popup held by the DialogManager singleton, and does nothing when
 * no popup is showing.
 */
package com.ralrinia.mobilepay.util;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class DismissPopupListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
