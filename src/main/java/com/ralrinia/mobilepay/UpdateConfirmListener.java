/*
 * Handles the Confirm button of the update dialog. It starts UpdateApkService, then calls
 * navigateNext at once without waiting for the service, so startup goes on while the update runs
 * separately.
 */
package com.ralrinia.mobilepay;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralrinia.mobilepay.service.UpdateApkService;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final StartPageActivity activity;

    UpdateConfirmListener(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, UpdateApkService.class);
        activity.startService(intent);
        activity.navigateNext();
    }
}
