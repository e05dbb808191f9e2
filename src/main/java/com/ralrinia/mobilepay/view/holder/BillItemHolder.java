package com.ralrinia.mobilepay.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for a bill, record, pending-order or message row.
 */
public final class BillItemHolder {
    public LinearLayout layout;
    public LinearLayout container;
    public LinearLayout leftLayout;
    public RelativeLayout rightLayout;
    public TextView moneyText;
    public TextView statusText;
    public TextView timeText;
    public TextView typeText;
    public TextView monthText;
    public TextView dateText;
    public TextView deleteText;
    public TextView themeText;
    public TextView msgTimeText;
    public TextView descText;
    public TextView type;
    public TextView money;
    public TextView status;
    public TextView time;
    public TextView month;
    public ImageView iconView;
    public ImageView logoImage;
    public ImageView icon;
    public View line1;
    public View line2;
}
