/*
 * Click listener that closes the dialog it was built with; the PrizeActivity reference is stored
 * alongside it, but onClick only dismisses the dialog.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses an associated dialog.
 */
final class DialogDismissListener implements View.OnClickListener {
    final PrizeActivity activity;
    private final Dialog dialog;

    DialogDismissListener(PrizeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
