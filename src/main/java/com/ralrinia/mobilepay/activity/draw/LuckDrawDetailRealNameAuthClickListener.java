/*
 * From LuckDrawDetailActivity, puts COME = 6 into the activity's extras and opens
 * WeakRealNameAuthenticationActivity for result with request code 23, carrying those extras. It
 * then dismisses DialogManager's confirm dialog.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class LuckDrawDetailRealNameAuthClickListener implements View.OnClickListener {

    final LuckDrawDetailActivity activity;

    LuckDrawDetailRealNameAuthClickListener(LuckDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.extras.putString("COME", "6");
        activity.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, activity.extras, 23);
        DialogManager.getInstance().dismissConfirm();
    }
}
