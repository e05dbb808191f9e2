/*
 * Shows bill records, each a map of strings, as rows with a date, a return or consume label, a
 * signed amount, a status and an optional month heading. Records live in a static list shared by
 * every instance, filled through addRecord and emptied through clearRecords. Each bound row gets a
 * ConsumerRecordClickListener holding its record, which reads context and args from this adapter
 * to open the detail screen.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ConsumerRecordAdapter extends RecordBaseAdapter {
	Context context;
	private int page = 0;
	private LayoutInflater inflater;
	/**
	 * Static, so every instance shares the same records and they outlive any single adapter; a new
	 * adapter shows earlier records until clearRecords runs.
	 */
	private static List<Map<String, String>> records = new ArrayList();
	/**
	 * The extras Bundle from the constructor; the click listener writes order fields into it and
	 * passes it to the detail activity.
	 */
	Bundle args;

	public ConsumerRecordAdapter(Context context, Bundle extras) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.args = extras;
	}

	@Override
	public void clearRecords() {
		// Skips the clear and the refresh when the list is already empty.
		if (getCount() != 0) {
			records.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public void addRecord(Map<String, String> record) {
		// A record equal by Map equality to one already listed is not added again, but the list
		// still refreshes.
		if (!records.contains(record)) {
			records.add(record);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		// page is never reassigned, so this reads records.get(position).
		return records.get(this.page * 5 + position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map record = (Map) getItem(position);
		BillItemHolder billItemHolder;
		if (convertView == null) {
			billItemHolder = new BillItemHolder();
			convertView = this.inflater.inflate(R.layout.item_consumer, null);

			billItemHolder.container = ((LinearLayout) convertView.findViewById(R.id.ly));

			billItemHolder.type = ((TextView) convertView.findViewById(R.id.tv_type));

			billItemHolder.money = ((TextView) convertView.findViewById(R.id.tv_money));

			billItemHolder.status = ((TextView) convertView.findViewById(R.id.tv_status));

			billItemHolder.time = ((TextView) convertView.findViewById(R.id.tv_time));

			billItemHolder.icon = ((ImageView) convertView.findViewById(R.id.hz_item_consumer_icon));

			billItemHolder.month = ((TextView) convertView.findViewById(R.id.month));

			billItemHolder.line1 = convertView.findViewById(R.id.line1);
			billItemHolder.line2 = convertView.findViewById(R.id.line2);

			convertView.setTag(billItemHolder);
		} else {
			billItemHolder = (BillItemHolder) convertView.getTag();
		}

		// The last row shows line2 in place of line1; every other row shows line1.
		if (position == getCount() - 1) {
			billItemHolder.line1.setVisibility(View.GONE);
			billItemHolder.line2.setVisibility(View.VISIBLE);
		} else {
			billItemHolder.line1.setVisibility(View.VISIBLE);
			billItemHolder.line2.setVisibility(View.GONE);
		}
		String type = record.get("ORD_TYP").toString();
		String bussType = record.get("BUS_TYP").toString();
		// CRE_DT must have at least 8 characters: characters 0–3, 4–5 and 6–7 are joined with
		// dashes, and characters 4–5 also serve as the month.
		String tmpTime = record.get("CRE_DT").toString();
		StringBuilder sb = new StringBuilder(tmpTime.substring(0, 4)).append("-").append(tmpTime.substring(4, 6))
				.append("-").append(tmpTime.substring(6, 8));
		String time = sb.toString();

		String month = tmpTime.substring(4, 6);
		String judgemonth = record.get("JUDGEMONTH").toString();
		// Only rows with JUDGEMONTH "yes" get a month heading. The heading is the this-month text
		// when SERVER_TIME_MONTH equals the two-character month string exactly, otherwise the
		// month followed by the month character. So "03" and "3" do not match.
		if ("yes".equals(judgemonth)) {
			Object servermonth = record.get("SERVER_TIME_MONTH");
			if (servermonth.equals(month)) {
				billItemHolder.month.setText("本月");
			} else {
				sb = new StringBuilder(month).append("月");
				billItemHolder.month.setText(sb.toString());
			}
			billItemHolder.month.setVisibility(View.VISIBLE);
		} else {
			billItemHolder.month.setVisibility(View.GONE);
		}

		String money = record.get("ORD_AMT").toString();
		String status = record.get("ORD_STS").toString();

		billItemHolder.time.setText(time);

		// Order types "6", "42" and "44" show the return label and icon, a "+ " amount and status
		// mode "6". Every other type shows as a consume row with "- " and status mode "1".
		if (("6".equals(type)) || ("42".equals(type)) || ("44".equals(type))) {
			billItemHolder.type.setText(R.string.tv_return);
			billItemHolder.icon.setBackgroundResource(R.drawable.hz_shuhui);

			money = "+ " + StringUtils.formatMoneyThousands(money);
			billItemHolder.money.setText(money);
			PayCodeUtil.setStatusText(billItemHolder.status, status, "6", this.context);

		} else {
			billItemHolder.type.setText(R.string.hz_consume);
			billItemHolder.icon.setBackgroundResource(R.drawable.my_bill_pay_icon);

			money = "- " + StringUtils.formatMoneyThousands(money);
			billItemHolder.money.setText(money);
			PayCodeUtil.setStatusText(billItemHolder.status, status, "1", this.context);
		}

		// A new listener is set on every bind so a recycled row opens the record it now shows, not
		// the one it showed before.
		billItemHolder.container.setOnClickListener(new ConsumerRecordClickListener(this, record));

		return convertView;
	}
}
