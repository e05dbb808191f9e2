/*
 * Lists saved payees, each row showing a name, a card number joined with the bank name, a bank
 * icon and an optional group title. Entries are maps kept in a static list shared by every
 * instance, and getEntry reads it by position. getView binds a reused DetailItemHolder and chooses
 * header, dividers, number format and icon from the entry's keys title, ISLAST, FLAG and BANK_NO.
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
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.holder.DetailItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PayeeAdapter extends BaseAdapter {
    private static List<Map<String, String>> items;
    private String cardType;
    private Context context;
    private DetailItemHolder holder;
    private LayoutInflater inflater;

    static {
        items = new ArrayList();
    }

    public PayeeAdapter(Context context, String cardType) {
        this.inflater = LayoutInflater.from(context);
        this.cardType = cardType;
        this.context = context;
    }

    /**
     * Looks up a drawable named "hz_" plus the lower-cased bank code, so "ABC" becomes hz_abc.
     * Returns -1 if the lookup throws and 0 if no such drawable exists. A null code throws from
     * toLowerCase, outside the try.
     */
    private int getBankIconId(String bank) {
        String name = "hz_" + bank.toLowerCase();
        int result = -1;
        try {
            result = this.context.getResources().getIdentifier(name, "drawable", this.context.getPackageName());
        } catch (Exception e) {
        }
        return result;
    }

    public static Map<String, String> getEntry(int position) {
        return items.get(position);
    }

    public final void clear() {
        if (getCount() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Map equality skips a payee already present; the list is redrawn either way.
     */
    public final void add(Map<String, String> map) {
        if (!items.contains(map)) {
            items.add(map);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        Map<String, String> entry = getEntry(position);
        if (convertView == null) {
            this.holder = new DetailItemHolder();
            v = this.inflater.inflate(R.layout.item_payee, null);
            this.holder.iconView = (ImageView) v.findViewById(R.id.item_image);
            this.holder.titleText = (TextView) v.findViewById(R.id.item_name);
            this.holder.valueText = (TextView) v.findViewById(R.id.item_payee_title);
            this.holder.container = (LinearLayout) v.findViewById(R.id.item_payee_ly);
            this.holder.subtitleText = (TextView) v.findViewById(R.id.item_account);
            this.holder.topDivider = v.findViewById(R.id.line1);
            this.holder.middleDivider = v.findViewById(R.id.line2);
            this.holder.bottomDivider = v.findViewById(R.id.line3);
            v.setTag(this.holder);
        } else {
            v = convertView;
            this.holder = (DetailItemHolder) v.getTag();
        }
        String strTitle = entry.get("title");
        // The literal text "null" marks an entry without a group title, hiding both the title and
        // the top divider.
        if ("null".equals(strTitle)) {
            this.holder.valueText.setVisibility(View.GONE);
            this.holder.topDivider.setVisibility(View.GONE);
        } else {
            this.holder.valueText.setVisibility(View.VISIBLE);
            this.holder.valueText.setText(strTitle);
            this.holder.topDivider.setVisibility(View.VISIBLE);
        }
        // The bottom divider ends a group: it shows on the last row or on any entry whose ISLAST
        // is "true", and the middle divider shows otherwise.
        if (position == getCount() - 1) {
            this.holder.middleDivider.setVisibility(View.GONE);
            this.holder.bottomDivider.setVisibility(View.VISIBLE);
        } else if ("true".equals(entry.get("ISLAST"))) {
            this.holder.middleDivider.setVisibility(View.GONE);
            this.holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            this.holder.middleDivider.setVisibility(View.VISIBLE);
            this.holder.bottomDivider.setVisibility(View.GONE);
        }
        String un = entry.get("USER_NAME");
        String bankType = entry.get("BANK_NO");
        String bn = entry.get("BANK_NAME");
        String cn = entry.get("CARD_NO");
        String cardNo = "";
        this.holder.titleText.setText(un);
        // Both branches below overwrite this raw number.
        this.holder.subtitleText.setText(cn);
        // FLAG "2" uses maskMiddle on the number and any other value uses formatCardNumber; the
        // bank name is appended directly with no separator.
        if ("2".equals(entry.get("FLAG"))) {
            cardNo = StringUtils.maskMiddle(cn) + bn;
            this.holder.subtitleText.setText(cardNo);
        } else {
            cardNo = StringUtils.formatCardNumber(cn) + bn;
            this.holder.subtitleText.setText(cardNo);
        }
        int bankIconId = getBankIconId(bankType);
        // getIdentifier returns 0 when no drawable matches
        if (bankIconId != -1 && bankIconId != 0) {
            this.holder.iconView.setBackgroundResource(0);
            this.holder.iconView.setImageResource(bankIconId);
        } else {
            this.holder.iconView.setImageDrawable(null);
            this.holder.iconView.setBackgroundResource(R.drawable.hz_default_bank);
        }
        return v;
    }
}
