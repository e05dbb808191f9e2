/*
 * Draws a list of horizontal income bars. Each row's bar width is scaled from its "income" value
 * against a maximum width, the date and income text are shown beside the bar, and the current
 * month gets its own colour. Records sit in a static list shared by every instance and change
 * through addRecord and clearRecords.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 柱形图适配器
 */
public final class IncomeBarAdapter extends RecordBaseAdapter {
	/**
	 * Used as the context for inflating the row layout.
	 */
	private BaseActivity activity;
	/**
	 * Full-scale width in pixels; getView subtracts 48 before scaling.
	 */
	private int maxWidth;
	
	/**存放数据的列表*/
	private static List<Map<String, String>> records = new ArrayList<Map<String,String>>();
	
	public IncomeBarAdapter(BaseActivity activity, int maxWidth) {
		this.activity = activity;
		this.maxWidth = maxWidth;
	}
	
	/**
	 * Static lookup in the shared list; a position out of range throws IndexOutOfBoundsException.
	 */
	private static Map<String, String> getRecord(int position) {
		return records.get(position);
	}

	@Override
	public void clearRecords() {
		if (getCount() != 0) {
			records.clear(); 
		}
		// Unlike BillAdapter, this notifies even when the list was already empty.
		notifyDataSetChanged();
	}

	@Override
	public void addRecord(Map<String, String> map) {
		if (!records.contains(map)) {
			records.add(map);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The first use inflates item_rofit and caches its children in the holder tag; recycled
		// rows reuse them.
		IncomeHolder holder = null;
		Map<String, String> map = getRecord(position);
		if (convertView == null) {
			holder = new IncomeHolder(this);
			convertView = View.inflate(activity, R.layout.item_rofit, null);
			holder.bar = (RelativeLayout) convertView.findViewById(R.id.rl_rofit);
			holder.divider = convertView.findViewById(R.id.view_1);
			holder.background=(LinearLayout) convertView.findViewById(R.id.backgroundView);
			holder.dateText=(TextView) convertView.findViewById(R.id.textView1);
			holder.incomeText=(TextView) convertView.findViewById(R.id.textView2);
			
			convertView.setTag(holder);
		} else {
			holder = (IncomeHolder) convertView.getTag();
		}
		
		ViewGroup.LayoutParams layoutParams=holder.background.getLayoutParams();
		// The width is (maxWidth - 48) times income. With maxWidth 548 and income "0.5", the bar
		// is 250 pixels wide. income must parse as a double, and values above 1 make the bar wider
		// than maxWidth - 48.
		layoutParams.width=(int) ((maxWidth-48)*Double.parseDouble(map.get("income")));
		// The height is fixed at 70 pixels on every bind.
		layoutParams.height=70;
		holder.background.setLayoutParams(layoutParams);
		holder.dateText.setText(map.get("date"));
		holder.incomeText.setText(map.get("income"));
	
		/**
		 * 不显示分割线
		 */
		holder.divider.setVisibility(View.GONE);
		
		// A "yes" in currently_month gets color_btn_colorful_red; any other value, and a missing
		// key, gets h_zh_bbbbbb.
		if("yes".equals(map.get("currently_month"))){
			holder.background.setBackgroundResource(R.color.color_btn_colorful_red);
		}else{
			holder.background.setBackgroundResource(R.color.h_zh_bbbbbb);
		}
		
		return convertView;
	}

}
