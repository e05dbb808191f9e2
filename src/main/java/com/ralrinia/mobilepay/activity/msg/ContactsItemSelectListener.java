/*
 * Begins deleting a contact row. The chosen position is saved in activity.unusedCount, which
 * ContactsDeleteCallback later uses to remove the same list child, and the row's USER_ID and map
 * are handed to confirmDeleteContact.
 */
package com.ralrinia.mobilepay.activity.msg;

import com.ralrinia.mobilepay.adapter.ItemClickListener;

import java.util.Map;

/**
 * 联系人页面 - 项删除选择监听器
 */
final class ContactsItemSelectListener implements ItemClickListener {

    final ContactsActivity activity;

    ContactsItemSelectListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int pos) {
        activity.unusedCount = pos;
        Map<String, String> userInfo = activity.adapter.getItemAt(pos);
        String userId = userInfo.get("USER_ID");
        activity.confirmDeleteContact(userId, userInfo);
    }
}
