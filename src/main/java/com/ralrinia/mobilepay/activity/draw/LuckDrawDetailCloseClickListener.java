/*
 * For LuckDrawDetailActivity, dismisses DialogManager's confirm dialog on click, calling
 * dismissConfirm without checking whether it is showing.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class LuckDrawDetailCloseClickListener implements View.OnClickListener {

    final LuckDrawDetailActivity activity;

    LuckDrawDetailCloseClickListener(LuckDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogManager.getInstance().dismissConfirm();
    }
}
