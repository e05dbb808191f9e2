/*
 * Click listener for the search screen's header back button; it finishes the AddContactsActivity
 * passed to its constructor.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

/**
 * 左上角标题关闭的动作监听
 */
final class AddContactsBackListener implements View.OnClickListener {
    final AddContactsActivity activity;

    AddContactsBackListener(AddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
