/*
 * Button listener that only dismisses its dialog; BaseActivity's confirm dialog uses it on the
 * cancel button.
 */
package com.ralrinia.mobilepay.base;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    DismissClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
};
