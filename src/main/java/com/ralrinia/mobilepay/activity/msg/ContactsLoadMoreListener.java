/*
 * Loads the next contacts page by incrementing the static ContactsActivity.pageNo and requesting
 * that page number, as a string, together with the fixed arguments "15" and "1".
 */
package com.ralrinia.mobilepay.activity.msg;

import com.ralrinia.mobilepay.view.ActionCallback;

/**
 * 联系人页面 - 加载更多监听器
 */
final class ContactsLoadMoreListener implements ActionCallback {

    final ContactsActivity activity;

    ContactsLoadMoreListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        ContactsActivity.pageNo++;
        activity.loadContacts(Integer.toString(ContactsActivity.pageNo),
                "15", "1");
    }
}
