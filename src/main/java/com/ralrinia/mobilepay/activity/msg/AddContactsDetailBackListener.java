/*
 * Click listener for the detail screen's header back button; it finishes the
 * AddContactsDetailActivity passed to its constructor.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

/**
 * “联系人详情”页面
 *
 * 左上角返回
 */
final class AddContactsDetailBackListener implements View.OnClickListener {
    final AddContactsDetailActivity activity;

    AddContactsDetailBackListener(AddContactsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();//关闭activity
    }
}
