/*
 * Handles the Cancel button of the update dialog by going on with navigateNext, the same path as
 * when no update is needed.
 */
package com.ralrinia.mobilepay;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {

    final StartPageActivity activity;

    UpdateCancelListener(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.navigateNext();
    }
}
