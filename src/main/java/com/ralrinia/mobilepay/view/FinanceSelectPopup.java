/*
 * Centred full-screen popup listing finance products, each a map with finance_name and selected
 * keys, shown through a FinanceAdapter. The list data lives in finances and reaches the adapter
 * through messages to a main-looper PopupHandler, where 10 clears the adapter and 11 loads
 * finances into it. ItemClickListener updates the flags, reports the name and dismisses, and
 * DismissClickListener closes the popup from the close button.
 */
package com.ralrinia.mobilepay.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.FinanceAdapter;
import com.ralrinia.mobilepay.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FinanceSelectPopup extends PopupWindow {

	private final BaseActivity activity;
	private View contentView;
	private View closeButton;
	private ListView listView;
	FinanceAdapter adapter;
	FinanceSelectListener listener;
	/**
	 * Shared with ItemClickListener and PopupHandler; holds the entries the adapter shows.
	 */
	List<Map<String, String>> finances = new ArrayList<Map<String, String>>();
	Handler handler = new PopupHandler(this, Looper.getMainLooper());

	public FinanceSelectPopup(final BaseActivity activity) {
		super(activity, null, R.style.loading_dialog);
		this.activity = activity;

		contentView = View.inflate(this.activity, R.layout.pop_finance_list_select, null);
		setContentView(contentView);
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.takePhotoAnimation);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(0));

		closeButton = contentView.findViewById(R.id.close_pop_window);
		listView = (ListView)contentView.findViewById(R.id.listview);
		adapter = new FinanceAdapter(this.activity);
		listView.setAdapter(adapter);

		// The message is queued, not handled here, so 10 and then 11 are processed in order later
		// on the main looper, after the list below is filled.
		handler.sendEmptyMessage(10);

		Map<String, String> item1 = new HashMap<String, String>();
		// The first entry starts as selected and the others start as "no".
		item1.put("finance_name", "安盈宝1号");
		item1.put("selected", "selected");

		Map<String, String> item2 = new HashMap<String, String>();
		item2.put("finance_name", "安盈宝2号");
		item2.put("selected", "no");

		Map<String, String> item3 = new HashMap<String, String>();
		item3.put("finance_name", "安盈宝3号");
		item3.put("selected", "no");

		finances.clear();
		finances.add(item1);
		finances.add(item2);
		finances.add(item3);

		handler.sendEmptyMessage(11);

		closeButton.setOnClickListener(new DismissClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	public final void showAtCenter(final View anchor) {
		showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	public final void setOnFinanceSelectListener(final FinanceSelectListener listener) {
		this.listener = listener;
	}
}
