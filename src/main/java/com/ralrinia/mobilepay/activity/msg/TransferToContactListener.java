/*
 * Click handler for the transfer button on the detail screen. When a contact id is present, it
 * opens TransferToAccountConfirmAct with request code 14 and passes the detail screen's extras,
 * which still hold USER_ID, USER_NO and USER_NAME from the search.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

import com.ralrinia.mobilepay.activity.transfer.TransferToAccountConfirmAct;

/**
 * “转账给联系人”事件处理
 *
 * 跳转到转账给联系人的界面
 */
final class TransferToContactListener implements View.OnClickListener {
    final AddContactsDetailActivity activity;

    TransferToContactListener(AddContactsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 如果存在联系人
        if (activity.contactUserId != null && !activity.contactUserId.isEmpty()) {
            // The bundle handed over is the detail screen's own extras, so any key the transfer
            // screen needs must come from the search response.
            activity.openActivityForResultWithExtra(TransferToAccountConfirmAct.class, null, activity.extras, 14);
        }
    }
}
