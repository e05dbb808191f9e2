/*
 * Click listener that dismisses its VerifyInfoDialog; the dialog attaches it to the action button
 * only in verify mode.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {
    final VerifyInfoDialog dialog;

    PopupCloseListener(VerifyInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
