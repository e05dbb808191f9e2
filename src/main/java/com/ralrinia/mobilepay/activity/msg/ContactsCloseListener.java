/*
 * Finishes the contacts activity when the view this listener is attached to is clicked, which
 * closes the contacts screen.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

/**
 * 联系人页面 - 关闭按钮监听器
 */
final class ContactsCloseListener implements View.OnClickListener {

    final ContactsActivity activity;

    ContactsCloseListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
