/*
 * Applies a classify choice: logs and shows the chosen item's text, then restarts the bill list
 * with the item's type and the id of the view bound at construction.
 */
package com.ralrinia.mobilepay.activity.details;

import android.util.Log;
import android.view.View;

import com.ralrinia.mobilepay.view.ClassifyItem;
import com.ralrinia.mobilepay.view.OnClassifyItemSelectedListener;

final class BillTypeSelectListener implements OnClassifyItemSelectedListener {

    final BillDetailsActivity activity;

    private final View view;

    BillTypeSelectListener(BillDetailsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onItemSelected(ClassifyItem item) {
        Log.d(BillDetailsActivity.TAG, item.text);
        activity.classifyText.setText(item.text);
        int itemType = item.type;
        // The id comes from the constructor's view, not from the item.
        int selectedId = view.getId();
        BillDetailsActivity.startRefresh(activity, itemType, selectedId);
    }

}
