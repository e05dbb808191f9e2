/*
 * Click listener whose onClick body is empty, so any click routed to it has no effect.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

/**
 * 点击“搜索”按钮触发的动作
 */
final class AddContactsNoOpClickListener implements View.OnClickListener {
    final AddContactsActivity activity;

    AddContactsNoOpClickListener(AddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
