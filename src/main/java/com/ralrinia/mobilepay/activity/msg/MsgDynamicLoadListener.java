/*
 * Asks for the next "msg" page on both pull begin and pull end. Each reads the current "msg" count
 * from activity.pageCounts and adds one, so a count of 2 requests page 3, then passes that page
 * and msgAdapter to showMessages.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.widget.ListView;

import com.ralrinia.mobilepay.view.PullCallback;

final class MsgDynamicLoadListener implements PullCallback<ListView> {

    final MsgDynamicActivity activity;

    MsgDynamicLoadListener(MsgDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullBegin() {
        activity.showMessages("msg",
                ((Integer) activity.pageCounts.get("msg")).intValue() + 1, activity.msgAdapter);
    }

    @Override
    public final void onPullEnd() {
        activity.showMessages("msg",
                ((Integer) activity.pageCounts.get("msg")).intValue() + 1, activity.msgAdapter);
    }
}
