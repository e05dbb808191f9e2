/*
 * Renders bill records, each a string map, as list rows showing the date, an optional month
 * header, a signed amount, status text, and a type label and icon chosen from the order type code.
 * Records live in a static list that every instance shares. addRecord and clearRecords change that
 * list and tell the list view to redraw. Each row gets a BillClickListener that reads this
 * adapter's context and extras bundle to open a detail screen for that row.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.holder.BillItemHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的账单适配器
 */
public final class BillAdapter extends RecordBaseAdapter {
	
	/**
	 * Static, so every BillAdapter instance reads and writes this one list, and clearing it
	 * through one instance empties what another shows.
	 */
	private static List<Map<String, String>> records = new ArrayList<Map<String, String>>(); // 存放数据的列表
	Context context ;
	
	/**
	 * Offset multiplier used by getItem; it stays 0 in this class, so a position maps straight to
	 * the same list index.
	 */
	private int page=0;
	
	/**
	 * Replaced by the constructor's bundle. BillClickListener writes order fields into this same
	 * bundle on each click, so keys put for one row stay in it when another row is opened.
	 */
	Bundle extras = new Bundle();

	public BillAdapter(Context context,Bundle extras) {
		this.context = context;
		this.extras = extras;
	}

	@Override
	public void clearRecords() {
		// An empty list is neither cleared nor redrawn.
		if (getCount() != 0) {
			records.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public void addRecord(Map<String, String> map) {
		// contains uses Map.equals, so a map with the same entries as a stored one is skipped, but
		// the view is redrawn either way.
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
		// With page at 0, position 3 reads index 3; a page of 1 would read index 8.
		return records.get(page*5+position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row: gets the holder, sets the dividers, fills the month header and date, then
	 * picks label, sign, icon and status from the type code and attaches a click listener.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BillItemHolder holder = null;
		
		@SuppressWarnings("unchecked")
		final Map<String,String> map = (Map<String,String>) getItem(position);
		
		Log.e("MAP=", map.toString());
		
		// The first use inflates item_recharge and caches its children in a holder stored as the
		// view tag; recycled rows read the holder back instead of looking the views up again.
		if (convertView == null) {
			holder = new BillItemHolder();
			convertView = View.inflate(context,
					R.layout.item_recharge, null) ;
			
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ly);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.typeText = (TextView) convertView.findViewById(R.id.detail_type);
			holder.iconView = (ImageView) convertView.findViewById(R.id.detail_item_icon);
			holder.monthText = (TextView) convertView.findViewById(R.id.month);
			holder.line1 = convertView.findViewById(R.id.line1);
			holder.line2 = convertView.findViewById(R.id.line2);
			
			convertView.setTag(holder);
		} else {
			holder = (BillItemHolder) convertView.getTag();
		}

		// 最后一行不显示分割线
		if (position == getCount() - 1) {
			// Both dividers are set on every bind because a recycled row may still carry the
			// visibility from its earlier position.
			holder.line1.setVisibility(View.GONE);
			holder.line2.setVisibility(View.VISIBLE);
		} else {
			holder.line1.setVisibility(View.VISIBLE);
			holder.line2.setVisibility(View.GONE);
		}
		// Every key read with toString must be present in the map, otherwise a
		// NullPointerException is thrown.
		String serviceType = map.get("OUR_TYP").toString();
		String queryType = map.get("QUERY_TYPE").toString();
		
		// An empty OUR_TYP falls back to QUERY_TYPE, and that value chooses the branch below.
		if ("".equals(serviceType) || serviceType == null
				) {
			serviceType = queryType;
		}
		
		// The default icon is set first so a recycled row does not keep an icon from another
		// branch; the withdraw, pay, return and refund branches replace it.
		holder.iconView.setBackgroundResource(R.drawable.my_bill_default_icon);
		String creDate = map.get("CRE_DT").toString();
		// CRE_DT needs at least eight characters. Characters 0-4, 4-6 and 6-8 are joined with
		// dashes, and characters 4-6 also give the month; shorter input throws
		// StringIndexOutOfBoundsException.
		String timeCondition = creDate.substring(0, 4) + "-"
				+ creDate.substring(4, 6) + "-" + creDate.substring(6, 8);
		String month=creDate.substring(4, 6);
		
		String TRCFlag = map.get("TRC_FLG").toString();
		// The header shows only when JUDGEMONTH is "yes". It reads 本月 when SERVER_TIME_MONTH
		// equals the two-character month, and otherwise the month plus 月, for example "03" becomes
		// "03月".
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
		
		holder.timeText.setText(timeCondition);
		Double amtDouble = Double.valueOf(map.get("ORD_AMT").toString());
		// "0.00" always gives two decimals: 12.5 becomes "12.50", and 3.456 becomes "3.46".
		DecimalFormat format = new DecimalFormat("0.00");
		String amt = format.format(amtDouble);
		String status = map.get("ORD_STS").toString();
		String bustype = map.get("BUS_TYP").toString();

		// Code 4 is a plus-signed recharge, 2 a minus-signed withdrawal, 3 a transfer, 1/41/43 a
		// payment, and 6 the tv_return string; any other code falls through to refund.
		if ("4".equals(serviceType)) {
			holder.typeText.setText("充值");
			holder.moneyText.setText("+ " + amt);
			PayCodeUtil.setStatusText(holder.statusText, status,serviceType,context);
		} else if ("2".equals(serviceType)) {
			holder.typeText.setText("提现" );
			holder.moneyText.setText("- " + amt);
			String capcorg = map.get("CAP_CORG").toString();
			// The withdrawal icon comes from the CAP_CORG value through PayUiUtils.getDrawableId.
			holder.iconView.setBackgroundResource(PayUiUtils.getDrawableId(context, capcorg));
			
			PayCodeUtil.setStatusText(holder.statusText, status,serviceType,context);
		} else if ("3".equals(serviceType)) {
			String rcvName  =map.get("RCV_NM").toString();
			// A blank or whitespace-only receiver name falls back to TRN_NM before the label is
			// built.
			if(rcvName == null || rcvName.isEmpty() ||rcvName.trim().length() == 0){
				rcvName = map.get("TRN_NM").toString();
			}
			String name = StringUtils.buildTransferLabel(rcvName);
			String typeName  = name+"转账";
			holder.typeText.setText(typeName);
			// A TRC_FLG of "1" shows a plus sign; any other value shows a minus sign.
			if("1".equals(TRCFlag)){
				holder.moneyText.setText("+ " + amt);
			}else{
				holder.moneyText.setText("- " + amt);
			}
			PayCodeUtil.setStatusText(holder.statusText, status,serviceType,context);
		} else if ("1".equals(serviceType) || "41".equals(serviceType) || "43".equals(serviceType)) {
			holder.typeText.setText("支付");
			holder.moneyText.setText("- " + amt);
			holder.iconView.setBackgroundResource(R.drawable.my_bill_pay_icon);
			PayCodeUtil.setStatusText(holder.statusText, status,serviceType,context);
		} else if ("6".equals(serviceType)) {
			holder.iconView.setBackgroundResource(R.drawable.hz_shuhui);
			holder.typeText.setText(R.string.tv_return);
			holder.moneyText.setText("+ " + amt);
			PayCodeUtil.setStatusText(holder.statusText, status,serviceType,context);
		}else {
			// Every unmatched code, 42 and 44 among them, is shown with a plus sign and the
			// hz_tuikuan icon.
			holder.typeText.setText("退款");
			holder.iconView.setBackgroundResource(R.drawable.hz_tuikuan);
			holder.moneyText.setText("+ " + amt);
			PayCodeUtil.setStatusText(holder.statusText, status,serviceType,context);
		} 
		
		// A new listener is made on each bind so that a click carries this row's map and flag, not
		// those of the row that first created the view.
		View.OnClickListener clickListener = new BillClickListener(this, map,TRCFlag);
		holder.layout.setOnClickListener(clickListener);

		return convertView;
	}

}
