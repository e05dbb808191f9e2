/*
 * Turns Handler message codes into updates of BillDetailsActivity's static views: 1 turns the
 * classify arrow down, 2 turns it up and restores the list scroll, and 3 only restores the scroll.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.R;

final class BillDetailsHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            BillDetailsActivity.classifyArrow
                    .setBackgroundResource(R.drawable.hz_detail_frag_down);
            break;
        case 2:
            BillDetailsActivity.classifyArrow.setBackgroundResource(R.drawable.hz_detial_frag_up);
            // 继续执行，恢复列表位置
        case 3:
            // Uses the stored position and top offset, which must be saved before code 2 or 3 is
            // sent.
            BillDetailsActivity.listView.setSelectionFromTop(BillDetailsActivity.listFirstVisiblePosition,
                    BillDetailsActivity.listFirstVisibleTop);
            break;
        default:
            break;
        }
    }

}
