/*
 * Supplies bank-card rows to an Android list from one of two lists of string maps, chosen by the
 * type string: "0" uses primaryCards and any other value, null included, uses secondaryCards.
 * Callers fill the chosen list with addCard. getView then inflates or recycles a row, reads each
 * card field from a short key or a long fallback key, and binds the logo, name and card-number
 * line. In compact mode the right-hand part of each row passes taps to the OnCardSelectedListener
 * set by setListener, through BankCardClickListener2.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BankCardAdapter2 extends BaseAdapter {
	protected static final String TAG = BankCardAdapter2.class.getSimpleName();

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Private and never reassigned, so page * 5 in getItem is always 0 and position indexes the
	 * list directly.
	 */
	private int page = 0;

	private List<Map<String, String>> primaryCards;
	private List<Map<String, String>> secondaryCards;

	/**
	 * Width in pixels given to the right-hand part of each row; the public two-argument
	 * constructor leaves it at 0.
	 */
	private int itemWidth = 0;

	OnCardSelectedListener listener = null;

	private String type;

	private boolean highlighted;
	/**
	 * compact风格
	 */
	private boolean compact = false;

	public BankCardAdapter2(Context context, String type) {
		this.inflater = LayoutInflater.from(context);
		primaryCards = new ArrayList<Map<String, String>>();
		secondaryCards = new ArrayList<Map<String, String>>();
		this.type = type;
		this.context = context;
	}

	private BankCardAdapter2(Context context, String type, int itemWidth) {
		this.inflater = LayoutInflater.from(context);
		primaryCards = new ArrayList<Map<String, String>>();
		secondaryCards = new ArrayList<Map<String, String>>();
		this.type = type;
		this.context = context;
		this.itemWidth = itemWidth;
	}

	/**
	 * The value of the byte argument is never read: calling this constructor always turns compact
	 * mode on.
	 */
	public BankCardAdapter2(Context context, String type, int itemWidth,
			byte compact) {
		this(context, type, itemWidth);
		this.compact = true;
	}

	/**
	 * Unlike getItem, this indexes the selected list with id as given; an id outside the list
	 * throws IndexOutOfBoundsException from List.get.
	 */
	public final Object getCard(int id) {
		Object object = null;
		if ("0".equals(type)) {
			object = primaryCards.get(id);
		} else {
			object = secondaryCards.get(id);
		}
		return object;
	}

	/**
	 * Empties only the list chosen by type, and notifies observers only when that list had
	 * entries.
	 */
	public final void clear() {
		if (getCount() != 0) {
			if ("0".equals(type)) {
				primaryCards.clear();
			} else {
				secondaryCards.clear();
			}
			notifyDataSetChanged();
		}
	}

	public final void setListener(OnCardSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * A map already in the list by Map.equals (same entries) is not added again, but observers are
	 * notified either way.
	 */
	public final void addCard(Map<String, String> map) {

		if ("0".equals(type)) {
			if (!primaryCards.contains(map)) {
				primaryCards.add(map);
			}
		} else {
			if (!secondaryCards.contains(map)) {
				secondaryCards.add(map);
			}
		}
		notifyDataSetChanged();
	}

	public final void setHighlighted() {
		highlighted = true;
	}

	@Override
	public int getCount() {
		Integer count = 0;
		if ("0".equals(type)) {
			count = primaryCards.size();
		} else {
			count = secondaryCards.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Map<String, String> obj = null;
		if ("0".equals(type)) {
			obj = primaryCards.get(page * 5 + position);
		} else {
			obj = secondaryCards.get(page * 5 + position);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Map<String, String> obj = (Map<String, String>) getItem(position);

		BankCardViewHolder holder;

		if (convertView == null) {

			holder = new BankCardViewHolder(this);

			int layoutId = compact ? R.layout.item_bankcard_msg2
					: R.layout.item_bankcard_msg;

			convertView = inflater.inflate(layoutId, null);

			// Applied only to freshly inflated rows; a recycled row keeps its earlier background,
			// so setHighlighted has to be called before the first layout.
			if (highlighted) {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.btn_bof_way);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					convertView.setBackground(drawable);
				} else {
					convertView.setBackgroundDrawable(drawable);
				}
			}

			holder.logo = (ImageView) convertView.findViewById(R.id.img_bank);
			holder.name = (TextView) convertView
					.findViewById(R.id.text_bank_name);
			holder.left = (RelativeLayout) convertView
					.findViewById(R.id.item_left);
			holder.right = (RelativeLayout) convertView
					.findViewById(R.id.item_right);
			holder.number = (TextView) convertView
					.findViewById(R.id.text_bank_number);
			convertView.setTag(holder);

		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}
		// Each field prefers the short key and falls back to the long one, e.g. a map holding only
		// BANK_NAME shows that value; if neither key exists the value is null.
		String bankName = (String) (obj.containsKey("BNKNM") ? obj.get("BNKNM") : obj.get("BANK_NAME"));
		String bankNO = (String) (obj.containsKey("CRDNOLAST") ? obj.get("CRDNOLAST") : obj.get("CARD_NO"));
		String cardType = (String) (obj.containsKey("CRDTYP") ? obj.get("CRDTYP") : obj.get("CARD_TYPE"));
		String bankCode = (String) (obj.containsKey("BNKNO") ? obj.get("BNKNO") : obj.get("BANK_NO"));

		holder.logo.setBackgroundResource(
				PayUiUtils.getDrawableId(context, bankCode));
		LinearLayout.LayoutParams layouta = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.left.setLayoutParams(layouta);
		LinearLayout.LayoutParams layoutb = new LinearLayout.LayoutParams(
				itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.right.setLayoutParams(layoutb);
		// cardType "0" selects the TV_CREDIT_CARD_LAST suffix and every other value, null
		// included, selects CREDIT_CRD; the final text is the TV_CARD_LAST prefix, then the result
		// of StringUtils.lastFourDigits, then that suffix.
		String tip = "0".equals(cardType)
				? context.getString(R.string.TV_CREDIT_CARD_LAST)
				: context.getString(R.string.CREDIT_CRD);
		bankNO = context.getString(R.string.TV_CARD_LAST) + StringUtils.lastFourDigits(bankNO) + tip;
		holder.name.setText(bankName);
		holder.number.setText(bankNO);

		// Only compact rows get a click handler; a new listener object is made on each bind, so a
		// recycled row reports the position it now shows.
		if (compact) {
			holder.right.setOnClickListener(new BankCardClickListener2(this,
					position));
		}

		return convertView;
	}
}
