package com.ralrinia.mobilepay.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrinia.mobilepay.constant.AppConstants;

public final class ViewUtils {

	/**
	 * Sizes a ListView inside a ScrollView to show all its rows at once.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * The SMS resend countdown of AppConstants.timeout on the given button.
	 */
	public static ButtonCountdownTimer createButtonTimer(Button button) {
		ButtonCountdownTimer timer = new ButtonCountdownTimer(AppConstants.timeout);
		timer.setButton(button);
		return timer;
	}
}
