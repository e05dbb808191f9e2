/*
 * Opens the add-contact screen through the contacts activity's openActivity helper whenever the
 * view this listener is attached to is clicked.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

/**
 * 联系人页面 - 添加按钮监听器
 */
final class ContactsAddListener implements View.OnClickListener {

    final ContactsActivity activity;

    ContactsAddListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openActivity(AddContactsActivity.class);
    }
}
