/*
 * Shows trade log entries as rows of date-time, amount and result text taken from the keys
 * data_time, oper_money and oper_result. The amount goes through StringUtils.formatMoneyThousands.
 * Entries live in a static list shared by every instance; addRecord skips maps equal to a stored
 * one, and clearRecords always notifies the view.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交易日志适配器
 */
public final class TradeLogAdapter extends RecordBaseAdapter {
	private BaseActivity activity;

	/** 存放数据的列表 */
	private static List<Map<String, String>> records = new ArrayList<Map<String, String>>();

	public TradeLogAdapter(BaseActivity activity) {
		this.activity = activity;
	}

	private static Map<String, String> getRecord(int position) {
		return records.get(position);
	}

	@Override
	public void clearRecords() {
		if (getCount() != 0) {
			records.clear();
		}
		// Notifies even when nothing was cleared.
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
		TradeLogHolder holder = null;
		Map<String, String> map = getRecord(position);
		// The first use inflates item_trade_log and caches its three text views in the holder tag.
		if (convertView == null) {
			holder = new TradeLogHolder(this);
			convertView = View.inflate(activity, R.layout.item_trade_log, null);
			holder.dateTime = (TextView) convertView
					.findViewById(R.id.date_time);
			holder.money = (TextView) convertView.findViewById(R.id.oper_money);
			holder.result = (TextView) convertView
					.findViewById(R.id.oper_result);

			convertView.setTag(holder);
		} else {
			holder = (TradeLogHolder) convertView.getTag();
		}

		// Values are set as read from the map, with no parsing except for the amount.
		holder.dateTime.setText(map.get("data_time"));
		holder.money.setText(StringUtils.formatMoneyThousands(map.get("oper_money")));
		holder.result.setText(map.get("oper_result"));

		return convertView;
	}

}
