/*
 * Lists prize entries in a dialog, one row per KeyValueEntity, showing the key with its leading
 * characters masked and the value beside it. Rows are recycled through a PrizeViewHolder kept in
 * each view's tag.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.entity.KeyValueEntity;

import java.util.List;

public final class PrizeAdapter extends BaseAdapter {
	private Context context;
	private List<KeyValueEntity> prizes;
	private LayoutInflater inflater;

	public PrizeAdapter(Context context, List<KeyValueEntity> prizes) {
		this.context = context;
		this.prizes = prizes;
		this.inflater = LayoutInflater.from(context);
	}

	// 获得Item的个数
	@Override
	public int getCount() {
		return this.prizes.size();
	}

	// 获得Item对象
	@Override
	public Object getItem(int position) {
		return this.prizes.get(position);
	}

	// 获得Item的ID
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 获得每一个Item的显示View
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeViewHolder holder = null;

		// Looks up and caches the two text views only when a row is first inflated.
		if (convertView == null) {
			holder = new PrizeViewHolder(this);

			convertView = this.inflater.inflate(R.layout.item_prize_dialog, null);

			holder.prize = ((TextView) convertView.findViewById(R.id.item_per));
			holder.count = ((TextView) convertView.findViewById(R.id.item_num));

			convertView.setTag(holder);
		} else {
			holder = (PrizeViewHolder) convertView.getTag();
		}
		// Keys of up to three characters lose their first character and keys of four or more lose
		// their first two, each replaced by a single "*"; "123" becomes "*23" and "12345" becomes
		// "*345".
		String obfuscatedPerNumStr = null;
		String perNumStr = prizes.get(position).key;
		int numLength = perNumStr.length();
		if (numLength <= 3) {
			obfuscatedPerNumStr = "*" + perNumStr.substring(1);
		} else {
			obfuscatedPerNumStr = "*" + perNumStr.substring(2);
		}
		holder.prize.setText(obfuscatedPerNumStr);
		// The value is shown as given, with no formatting.
		holder.count.setText(this.prizes.get(position).value);

		return convertView;
	}
}
