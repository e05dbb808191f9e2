/*
 * Holds one finance row's name text, selection icon and two divider views; FinanceAdapter.getView
 * toggles the icon and dividers on each bind.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FinanceViewHolder {
    public TextView nameView;

    public ImageView selectedIcon;

    public View leftLine;

    public View fullLine;

    final FinanceAdapter owner;

    FinanceViewHolder(FinanceAdapter adapter) {
        this.owner = adapter;
    }

}
