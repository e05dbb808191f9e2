/*
 * Holds the views of one limit row so getView can reuse them from the tag; the byte constructor
 * only delegates to the private one.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.widget.TextView;

final class LimitMsgHolder {
    public TextView bankCard;
    public TextView bankName;
    public View line1;
    public View line2;
    public TextView msg;
    final LimitMsgAdapter adapter;

    private LimitMsgHolder(LimitMsgAdapter adapter) {
        this.adapter = adapter;
    }

    LimitMsgHolder(LimitMsgAdapter limitMsgAdapter, byte b) {
        this(limitMsgAdapter);
    }
}
