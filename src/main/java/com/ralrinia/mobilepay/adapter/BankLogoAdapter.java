/*
 * Shows banks in a grid, each bank a map read by its BANK_NO and BANK_NAME keys. Each cell's logo
 * is the drawable named "hz_" plus the lower-cased BANK_NO, or hz_default_bank when no such
 * drawable exists. addBank appends a bank only if an equal map is not already listed. It always
 * refreshes the grid.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.view.holder.SimpleItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BankLogoAdapter extends BaseAdapter {
	private List<Map<String, String>> banks = new ArrayList<Map<String, String>>();

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Kept as a field rather than a local, so it always points at the holder of the row bound most
	 * recently.
	 */
	private SimpleItemHolder viewHolder;

	public BankLogoAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public Object getBank(int position) {
		return this.banks.get(position);
	}

	/**
	 * contains uses Map equality, so a map with the same entries counts as a duplicate; the
	 * refresh runs even when nothing was added.
	 */
	public void addBank(Map<String, String> bank) {
		if (!this.banks.contains(bank))
			this.banks.add(bank);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.banks.size();
	}

	@Override
	public Object getItem(int position) {
		return this.banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds the resource name from the code, so "ABC" gives "hz_abc". getIdentifier yields 0 when
	 * no such drawable exists, and any exception gives -1; getView treats both as missing.
	 */
	private int getLogoResId(String code) {
		String name = "hz_" + code.toLowerCase();

		int id;
		try {
			id = this.context.getResources().getIdentifier(name, "drawable", this.context.getPackageName());
		} catch (Exception e) {
			id = -1;
		}

		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map bank = (Map) getItem(position);
		if (convertView == null) {
			this.viewHolder = new SimpleItemHolder();
			convertView = this.inflater.inflate(R.layout.item_grid_bank_logo, null);

			this.viewHolder.icon = ((ImageView) convertView.findViewById(R.id.iBankLogo));

			this.viewHolder.title = ((TextView) convertView.findViewById(R.id.text_bank_name));

			this.viewHolder.container = ((LinearLayout) convertView.findViewById(R.id.ly_banklogo));
			// Turns off the icon's own clicks.
			this.viewHolder.icon.setClickable(false);
			convertView.setTag(this.viewHolder);
		} else {
			this.viewHolder = (SimpleItemHolder) convertView.getTag();
		}

		// Both keys must be present, since toString on a missing value throws.
		String code = bank.get("BANK_NO").toString();
		String name = bank.get("BANK_NAME").toString();

		int nameid = getLogoResId(code);
		if ((nameid == -1) || (nameid == 0))
			this.viewHolder.icon.setImageResource(R.drawable.hz_default_bank);
		else {
			this.viewHolder.icon.setImageResource(nameid);
		}

		this.viewHolder.title.setText(name);

		return convertView;
	}
}
