/*
 * Supplies the category grid in ClassifyQueryPopup with one TextView cell for each entry of the
 * shared static CATEGORIES array. A position maps straight to an array index and also serves as
 * the item id. Each cell is inflated and styled once, then cached in its root view's tag, so
 * recycled views skip inflation and the id lookup.
 */
package com.ralrinia.mobilepay.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 类别列表适配器
 */
final class ClassifyGridAdapter extends BaseAdapter {
    final ClassifyQueryPopup popup;

    ClassifyGridAdapter(ClassifyQueryPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public final int getCount() {
        return ClassifyQueryPopup.CATEGORIES.length;
    }


    @Override
    public final Object getItem(int position) {
        return ClassifyQueryPopup.CATEGORIES[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView item;
        if (convertView == null) {
            convertView = View.inflate(popup.context, R.layout.item_gridview_classify_query, null);
            item = (TextView) convertView.findViewById(R.id.tv_item_classify_query);
            // Gives each cell a fixed height of 60 dp, converted to pixels with the popup's
            // context.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PayUiUtils.dpToPx(popup.context, 60.0F));
            item.setLayoutParams(layoutParams);
            item.setTextSize(18);
            item.setTextColor(Color.BLACK);
            // Storing the TextView as the tag lets the else branch reuse it without calling
            // findViewById again.
            convertView.setTag(item);
        } else {
            item = (TextView) convertView.getTag();
        }

        ClassifyItem t = ClassifyQueryPopup.CATEGORIES[position];
        // An item whose text is null becomes a plain white cell with no text set. Any other item
        // gets its label and the item background drawable.
        if (t.isEmpty()) {
            item.setBackgroundColor(Color.WHITE);
        } else {
            item.setText(t.toString());
            item.setBackgroundResource(R.drawable.icon_classify_query_item_bg);
        }
        return convertView;
    }
}
