/*
 * Bound to one pending-orders screen at construction; a click on whatever view it is set on calls
 * finish on that screen.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;

/**
 * 
 * @描述 返回
 */
// 结束当前Activity
final class FinishClickListener implements View.OnClickListener {

    final DetailsPendOrdersQueryActivity activity;

    FinishClickListener(DetailsPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
