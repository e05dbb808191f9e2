/*
 * Public view slots for one detail row: two images, a container, three dividers and three text
 * views, with no behavior of their own.
 */
package com.ralrinia.mobilepay.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailItemHolder {
    public ImageView arrowIcon;
    public LinearLayout container;
    public View topDivider;
    public View middleDivider;
    public View bottomDivider;
    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;
    public ImageView iconView;
}
