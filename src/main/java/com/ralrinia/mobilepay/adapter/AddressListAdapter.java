/*
 * Feeds a list of ResultEntity contacts to a list view, one row per contact showing its title and
 * message, with a letter header over the first row of each run of contacts whose code starts with
 * the same character. getView finds a row's section with getSectionForPosition (the first char of
 * code) and asks getPositionForSection for the first row in that section. The header shows only
 * when the two positions match. setContacts replaces the list and refreshes. updateContacts
 * replaces it silently, so the caller must call notifyDataSetChanged itself.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.entity.ResultEntity;

import java.util.ArrayList;
import java.util.List;

public final class AddressListAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Multiplier for getItem's index offset; nothing here assigns it, so it stays 0 and
	 * getItem(position) reads index position.
	 */
	private int page = 0;
	private LayoutInflater inflater;

	/**
	 * Replaced by reference in setContacts and updateContacts, so later changes the caller makes
	 * to its list show up in this adapter.
	 */
	private List<ResultEntity> contacts = new ArrayList();

	public AddressListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Reads by raw index with no page offset.
	 */
	public Object getContact(int position) {
		return this.contacts.get(position);
	}

	public void setContacts(List<ResultEntity> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	/**
	 * Swaps in the list without notifying, so the view keeps showing old rows until a refresh is
	 * triggered.
	 */
	public void updateContacts(List<ResultEntity> contacts) {
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return this.contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return this.contacts.get(this.page * 5 + position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scans from the top and returns the first index whose upper-cased code starts with the char
	 * value section, or -1 if there is none; for codes "A1", "A2", "B1" and section 'B' (66) it
	 * returns 2.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (this.contacts.get(i).code.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return this.contacts.get(position).code.charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultEntity contact = (ResultEntity) getItem(position);
		AddressViewHolder holder;
		// Inflates and caches the row's views only for a new row; recycled rows reuse the holder
		// stored in the view's tag.
		if (convertView == null) {
			holder = new AddressViewHolder(this);
			convertView = this.inflater.inflate(R.layout.add_address_list_item, null);

			holder.letter = ((TextView) convertView.findViewById(R.id.letter));

			holder.divider = convertView.findViewById(R.id.line);

			holder.icon = ((ImageView) convertView.findViewById(R.id.contact_icon));

			holder.name = ((TextView) convertView.findViewById(R.id.contact_name));

			holder.walletName = ((TextView) convertView.findViewById(R.id.contact_wallet_name));

			holder.addedLabel = ((TextView) convertView.findViewById(R.id.isadd));

			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		holder.walletName.setText(contact.message);

		holder.name.setText(contact.title);

		// With codes "A1", "A2", "B1", row 1 has section 'A', whose first row is 0, so its header
		// is hidden; row 2 is the first 'B' row, so it shows "B1" as the header.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.letter.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.letter.setText(contact.code);
		} else {
			holder.letter.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		}

		return convertView;
	}
}
