/*
 * Reacts to taps in the popup's grid. A tap on a non-empty item makes that item the popup's single
 * selection, notifies the listener, then closes the popup. A tap on an empty item leaves the popup
 * open.
 */
package com.ralrinia.mobilepay.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * GridView子项点击监听
 */
final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyQueryPopup popup;

    ClassifyItemClickListener(ClassifyQueryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassifyItem item = (ClassifyItem) parent.getItemAtPosition(position);
        if (!item.isEmpty()) {
            // Tapping the current selection again skips the flag changes and the callback, but the
            // popup still dismisses.
            if (popup.selected == null || popup.selected != item) {
                if (popup.selected != null) {
                    popup.selected.selected = false;
                }
                item.selected = true;
                popup.selected = item;
                if (popup.listener != null) {
                    popup.listener.onItemSelected(item);
                }
            }
            popup.dismiss();
        }
    }
}
