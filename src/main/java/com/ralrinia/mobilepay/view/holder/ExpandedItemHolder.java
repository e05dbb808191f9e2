/*
 * Public view slots for one expandable row: five linear layouts, one relative detail layout, two
 * images and five text views. It holds references only and has no behavior.
 */
package com.ralrinia.mobilepay.view.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ExpandedItemHolder {
    public LinearLayout headerLayout;
    public LinearLayout bodyLayout;
    public LinearLayout footerLayout;
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;
    public TextView statusText;
    public ImageView arrowIcon;
    public RelativeLayout detailLayout;
    public TextView hintText;
    public LinearLayout extraLayout;
    public LinearLayout actionLayout;
}
