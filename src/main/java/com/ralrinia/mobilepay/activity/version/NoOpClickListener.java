/*
 * Click listener attached to the help row in AboutUsActivity; a tap on that row runs no code of
 * its own.
 */
package com.ralrinia.mobilepay.activity.version;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    NoOpClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
