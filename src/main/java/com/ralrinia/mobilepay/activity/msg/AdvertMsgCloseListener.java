/*
 * Finishes the advert message detail activity passed in at construction whenever the view this
 * listener is attached to is clicked.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

/**
 * 广告通知详情页 - 关闭按钮监听器
 */
final class AdvertMsgCloseListener implements View.OnClickListener {

    final AdvertMsgActivity activity;

    AdvertMsgCloseListener(AdvertMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
