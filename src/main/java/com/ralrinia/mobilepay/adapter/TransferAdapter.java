/*
 * Renders transfer records as rows showing a month-day date, an optional month header, a label
 * built from the receiver name, an amount signed by TRC_FLG, and status text read always as type
 * "3". It shares BillItemHolder and much of its row logic with BillAdapter, but inflates
 * item_transfer through a LayoutInflater obtained in the constructor. Records are kept in a static
 * list shared by every instance. Each row gets a TransferRecordClickListener built from the row
 * map and flag.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.holder.BillItemHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 账单适配器
 */
public final class TransferAdapter extends RecordBaseAdapter {
	
	/**
	 * Its own static list, separate from BillAdapter's, but shared by all TransferAdapter
	 * instances.
	 */
	private static List<Map<String, String>> records = new ArrayList<Map<String, String>>(); // 存放数据的列表
	Context context ;
	
	/**
	 * Stays 0, so getItem reads the index equal to the position.
	 */
	private int page=0;
	
	/**
	 * Replaced by the constructor's bundle; it is package-visible.
	 */
	Bundle extras = new Bundle();

	private LayoutInflater inflater;


	public TransferAdapter(Context context,Bundle extras) {
		this.context = context;
		this.extras = extras;
		// Built once here and reused for every row inflation.
		inflater=LayoutInflater.from(context);
	}

	@Override
	public void clearRecords() {
		if (getCount() != 0) {
			records.clear();
			notifyDataSetChanged();
		}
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
		return records.get(page*5+position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		BillItemHolder holder = null;
		
		@SuppressWarnings("unchecked")
		final Map<String,String> map = (Map<String,String>) getItem(position);
		
		if (convertView == null) {
			// The first use inflates item_transfer and caches its children in the holder tag;
			// recycled rows read it back.
			holder = new BillItemHolder();
			convertView = inflater.inflate( R.layout.item_transfer, null ) ;
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.detail_item_icon);
			holder.monthText = (TextView) convertView.findViewById(R.id.month);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ly);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.typeText = (TextView) convertView.findViewById(R.id.detail_type);
			holder.line1 = convertView.findViewById(R.id.line1);
			holder.line2 = convertView.findViewById(R.id.line2);
			
			convertView.setTag(holder);
		} else {
			holder = (BillItemHolder) convertView.getTag();
		}

		// 最后一行不显示分割线
		if (position == getCount() - 1) {
			// Both dividers are set on every bind, since a recycled row keeps its earlier
			// visibility.
			holder.line1.setVisibility(View.GONE);
			holder.line2.setVisibility(View.VISIBLE);
		} else {
			holder.line1.setVisibility(View.VISIBLE);
			holder.line2.setVisibility(View.GONE);
		}
		
		// No later step changes this icon, so every transfer row shows it.
		holder.iconView.setBackgroundResource(R.drawable.my_bill_default_icon);
		String date = map.get("CRE_DT").toString();
		// Only the month and day are shown: characters 4-6 and 6-8 joined by a dash. CRE_DT must
		// have at least eight characters.
		String timeCondition = date.substring(4, 6)
				+ "-" + date.substring(6, 8);
		String month = date.substring(4, 6);
		
		// The same month header rule as BillAdapter: 本月 when it matches SERVER_TIME_MONTH,
		// otherwise the month plus 月.
		if("yes".equals(map.get("JUDGEMONTH").toString())){
			if(map.get("SERVER_TIME_MONTH").equals(month)){
				holder.monthText.setText("本月");
			}else{
				holder.monthText.setText(month+"月");
			}
			holder.monthText.setVisibility(View.VISIBLE);
		}else{
			holder.monthText.setVisibility(View.GONE);
		}
		
		String rcvName  =map.get("RCV_NM").toString();
		// A blank or whitespace-only receiver name falls back to TRN_NM.
		if(rcvName == null || rcvName.isEmpty() ||rcvName.trim().length() == 0){
			rcvName = map.get("TRN_NM").toString();
		}
		String name = StringUtils.buildTransferLabel(rcvName);
		String typeName = name+"转账";
		holder.typeText.setText(typeName);
		
		holder.timeText.setText(timeCondition);
		Double amtDouble = Double.valueOf(map.get("ORD_AMT").toString());
		// Formats to two decimals; for example, 7 becomes "7.00".
		DecimalFormat format = new DecimalFormat("0.00");
		String amt = format.format(amtDouble);
		String TRC_FLG = map.get("TRC_FLG").toString();
		// "1" shows a plus sign; any other flag value shows a minus sign.
		if("1".equals(TRC_FLG)){
			holder.moneyText.setText("+ " + amt);
		}else{
			holder.moneyText.setText("- " + amt);
		}
		

		String status = map.get("ORD_STS").toString();
		
		// Status codes are always read as transfer type "3", matching BillAdapter's transfer
		// branch.
		String serviceType = "3";
		PayCodeUtil.setStatusText(holder.statusText, status,serviceType,context);
		
		// A new listener on each bind carries this row's map and flag.
		View.OnClickListener clickListener = new TransferRecordClickListener(this, map,TRC_FLG);
		holder.layout.setOnClickListener(clickListener);

		return convertView;
	}


}
