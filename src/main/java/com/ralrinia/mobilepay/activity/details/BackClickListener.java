/*
 * Closes InOutDetailActivity when its back control is clicked, returning to the previous screen in
 * the task.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final InOutDetailActivity activity;

    BackClickListener(InOutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
