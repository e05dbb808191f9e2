/*
 * Click listener for the version-check row that starts a version request through
 * AboutUsActivity.checkVersion.
 */
package com.ralrinia.mobilepay.activity.version;

import android.view.View;

final class CheckVersionClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    CheckVersionClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.checkVersion();
    }
}
