/*
 * Lists supported banks, each a map holding BANK_NO and BANK_NAME. It shows the name and an icon
 * found by resource name from the bank code, and uses a default icon when no resource matches.
 * Records are held in a static list shared by every instance; addRecord skips maps equal to a
 * stored one.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支持银行卡适配器
 */
public final class SupportBankAdapter extends RecordBaseAdapter {
	private Context context;
	private Bundle extras;
	
	/**存放数据的列表*/
	private static List<Map<String, String>> records = new ArrayList<Map<String,String>>(); 
	
	public SupportBankAdapter(Context context, Bundle extras) {
		this.context = context;
		this.extras = extras;
	}
	
	/**
	 * Prefixes the code with "hz_", lowercases it and looks up a drawable of that name in the app
	 * package; code "XY" looks up "hz_xy". It returns 0 when no resource matches and -1 if the
	 * lookup throws.
	 */
	private int getBankIconId(String bankCode) {
		int resId = 0;
		final String bank_ = "hz_";
		bankCode = (bank_ + bankCode).toLowerCase();
		try {
			resId = context.getResources().getIdentifier(bankCode, "drawable",
					context.getPackageName());
		} catch (Exception e) {
			resId = -1;
		}
		return resId;
	}

	@Override
	public void clearRecords() {
		if (getCount() != 0) {
			// Clears and redraws only when there was something to remove.
			records.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public void addRecord(Map<String,String> map) {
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
		return records.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		SupportBankHolder holder = null;
		
		@SuppressWarnings("unchecked")
		final Map<String,String> map = (Map<String,String>) getItem(position);
		
		// The first use inflates item_check_supportbank and caches its children in the holder tag;
		// recycled rows reuse them.
		if (convertView == null) {
			holder = new SupportBankHolder(this);
			convertView = View.inflate(context, R.layout.item_check_supportbank, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.item_check_supportbank_ly);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_check_supportbank_iv);
			holder.name = (TextView) convertView.findViewById(R.id.item_check_supportbank_tv);
			holder.dividerNormal = convertView.findViewById(R.id.line1);
			holder.dividerLast = convertView.findViewById(R.id.line2);
			
			convertView.setTag(holder);
		} else {
			holder = (SupportBankHolder) convertView.getTag();
		}
		
		// 最后一个不显示分割线
		if(position == getCount()-1) {
			// Only the final row shows the second divider; both are set each time because rows are
			// recycled.
			holder.dividerNormal.setVisibility(View.GONE);
			holder.dividerLast.setVisibility(View.VISIBLE);
		} else {
			holder.dividerNormal.setVisibility(View.VISIBLE);
			holder.dividerLast.setVisibility(View.GONE);
		}

		// Both keys must be present, since toString is called on each value directly.
		String bankCode = map.get("BANK_NO").toString();
		String bankName = map.get("BANK_NAME").toString();
		// The icon is resolved on every bind, so a recycled row never keeps another bank's icon.
		int resId = getBankIconId(bankCode);
		
		// getIdentifier 找不到资源时返回 0
		if( resId!= -1 && resId != 0 ){
			holder.icon.setImageResource(resId);
		}else{
			// Used for both failure results: 0 for no match and -1 for an exception.
			holder.icon.setImageResource(R.drawable.hz_default_bank);
		}
		
		holder.name.setText(bankName);
		return convertView;
	}

}
