/*
 * Feeds a popup list of finance names, each a string map, to a list view. The rows come from a
 * static list shared by every instance; setItems and addRecord fill it and clearRecords empties
 * it. getView shows the selection icon on any row whose selected entry equals selected, and draws
 * a full-width divider under the last row only.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 融资名称列表 适配器
 */
public final class FinanceAdapter extends RecordBaseAdapter {
	private BaseActivity activity;
	/**
	 * Static, so a second adapter sees and changes the same rows as the first.
	 */
	private static List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    public FinanceAdapter(BaseActivity activity) {
    	this.activity=activity;
    }


    private static Map<String, String> getEntry(int i){
		return items.get(i);
	}
	
	@Override
	public final void clearRecords() {

		if (getCount() != 0) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	public final void setItems(List<Map<String, String>> maps) {
		// Replaces the whole list, including rows added by addRecord; an empty list clears it.
		items.clear();
		items.addAll(maps);
		notifyDataSetChanged();
	}
	
	@Override
	public final void addRecord(Map<String, String> record) {
		// Skips a map with the same entries as one already held.
		if (!items.contains(record)) {
			items.add(record);
		}
		notifyDataSetChanged();
	}


	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return getEntry(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}
   
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		Map<String, String> map = getEntry(position);
		FinanceViewHolder holder;
		
		if (convertView == null) {
			holder = new FinanceViewHolder(this);
			convertView = View.inflate(activity,
					R.layout.item_pop_window_finance, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.finance_name);

			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.icon_selected);

			holder.leftLine = (View) convertView
					.findViewById(R.id.line_marginleft);

			holder.fullLine = (View) convertView
					.findViewById(R.id.line_all);

			convertView.setTag(holder);

		} else {
			holder = (FinanceViewHolder) convertView.getTag();
		}

		// 设置底部分割线
		if (position == getCount() -1) {
			holder.fullLine.setVisibility(View.VISIBLE);
			holder.leftLine.setVisibility(View.GONE);
		} else {
			holder.leftLine.setVisibility(View.VISIBLE);
			holder.fullLine.setVisibility(View.GONE);
		}
		
		// Comparing on the constant side means a row without a selected key just hides the icon.
		if ("selected".equals(map.get("selected"))) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.GONE);
		}
		
		// 设置融资名称
		holder.nameView.setText(map.get("finance_name"));
		
		return convertView;

	}
}
