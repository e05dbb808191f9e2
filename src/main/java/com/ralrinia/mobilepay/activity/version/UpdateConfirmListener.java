/*
 * Handles the positive button of the update-available dialog built in VersionCheckCallback; a
 * click leaves the dialog to close through AlertDialog's own button handling.
 */
package com.ralrinia.mobilepay.activity.version;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final VersionCheckCallback versionCallback;

    UpdateConfirmListener(VersionCheckCallback callback) {
        versionCallback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int tag) {
    }
}
