/*
 * Lists saved bank cards as recharge options. Each row's title is the bank name, the fixed
 * card-type text, and StringUtils.lastFourDigits of the card number in parentheses, and its icon
 * is hidden. Cards are kept in a static list that is filled through addRecord and emptied through
 * clearRecords. The static getCard lets code without an adapter reference fetch the card at a
 * tapped position.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RechargeWayAdapter extends RecordBaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private Bundle args;
	/**
	 * Static, so every instance and every caller of getCard sees the same cards until clearRecords
	 * runs.
	 */
	private static List<Map<String, String>> cards = new ArrayList();

	public RechargeWayAdapter(Context context, Bundle extras) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.args = extras;
	}

	/**
	 * Static so the card at a list position can be read without holding the adapter.
	 */
	public static Map<String, String> getCard(int position) {
		return cards.get(position);
	}

	@Override
	public void clearRecords() {
		// Skips the clear and the refresh when there are no cards.
		if (getCount() != 0) {
			cards.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public void addRecord(Map<String, String> record) {
		// A card map equal to one already listed is not added again; the refresh still runs.
		if (!cards.contains(record)) {
			cards.add(record);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> cardInfo = getCard(position);
		RechargeWayViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new RechargeWayViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_choose_recharge_way, null);

			viewHolder.layout = ((RelativeLayout) convertView.findViewById(R.id.item_choose_recharge_way_ly));

			viewHolder.title = ((TextView) convertView.findViewById(R.id.item_choose_recharge_way_tv));

			viewHolder.icon = ((ImageView) convertView.findViewById(R.id.item_choose_recharge_way_iv));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RechargeWayViewHolder) convertView.getTag();
		}
		// String.valueOf turns a missing BANK_NAME into the text "null" instead of throwing.
		StringBuilder sb = new StringBuilder(String.valueOf(cardInfo.get("BANK_NAME"))).append("储蓄卡").append("(")
				.append(StringUtils.lastFourDigits(cardInfo.get("CARD_NO"))).append(")");

		viewHolder.title.setText(sb.toString());
		// Hidden on every bind, so a recycled row never shows the icon.
		viewHolder.icon.setVisibility(View.GONE);
		return convertView;
	}
}
