/*
 * Caches one message centre row's views, including the unread dot that InfoPointClickListener
 * hides, so InfoCentreAdapter.getView can rebind a recycled row without looking them up again.
 */
package com.ralrinia.mobilepay.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class InfoCentreHolder {

    ImageView iconView;

    TextView titleView;
    TextView contentView;
    TextView summaryView;

    RelativeLayout leftItem;

    RelativeLayout rightItem;

    FrameLayout frame;
    TextView pointView;// 小圆点

    final InfoCentreAdapter owner;

    public InfoCentreHolder(InfoCentreAdapter adapter) {
        this.owner = adapter;
    }

}
