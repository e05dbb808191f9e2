/*
 * Handles a tap in FinanceSelectPopup's list: it marks only the tapped entry selected, asks the
 * popup's handler to refresh the adapter, passes the entry's name to the listener and dismisses.
 */
package com.ralrinia.mobilepay.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final FinanceSelectPopup popup;

	ItemClickListener(final FinanceSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		int size = popup.finances.size();

		// For position 1 of three entries, entries 0 and 2 get "no" and entry 1 gets "selected".
		if (size > position) {
			for (int i = 0; i < size; i++) {
				Map<String, String> item = popup.finances.get(i);
				if (i == position) {
					item.put("selected", "selected");
				} else {
					item.put("selected", "no");
				}
			}
		}

		Map<String, String> item = popup.finances.get(position);
		String name = item.get("finance_name");

		// Message 11 resends finances to the adapter so the new flags are shown.
		popup.handler.sendEmptyMessage(11);

		if (null != popup.listener) {
			popup.listener.onFinanceSelected(name);
		}

		popup.dismiss();
	}
}
