/*
 * Listener for the single button of the no-update dialog built by VersionCheckCallback; a click
 * dismisses the dialog it belongs to.
 */
package com.ralrinia.mobilepay.activity.version;

import android.content.DialogInterface;

final class NoUpdateOkListener implements DialogInterface.OnClickListener {
    final VersionCheckCallback versionCallback;

    NoUpdateOkListener(VersionCheckCallback callback) {
        versionCallback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
