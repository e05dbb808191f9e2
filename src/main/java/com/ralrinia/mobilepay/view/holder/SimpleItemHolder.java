/*
 * Public container, icon and title slots for one simple row, with no behavior.
 */
package com.ralrinia.mobilepay.view.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SimpleItemHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView title;
}
