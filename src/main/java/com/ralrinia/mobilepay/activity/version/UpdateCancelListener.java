/*
 * Listener for the negative button of the update-available dialog built by VersionCheckCallback; a
 * click dismisses that dialog and does nothing else.
 */
package com.ralrinia.mobilepay.activity.version;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final VersionCheckCallback versionCallback;

    UpdateCancelListener(VersionCheckCallback callback) {
        versionCallback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
