/*
 * Lists contact accounts as rows of name and account text, with a detail arrow only for bank-card
 * accounts. Entries sit in a static list shared by every instance, filled by add or replaced
 * outright by setItems, and getLinkman reads it by position without an instance. getView reuses a
 * DetailItemHolder stored as the row's tag and rebinds dividers, title, subtitle and arrow on each
 * call.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.entity.AccountEntity;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.holder.DetailItemHolder;

import java.util.ArrayList;
import java.util.List;

public final class LinkmanAdapter extends BaseAdapter {
    /**
     * Static, so setItems or clear on any instance changes what all instances show.
     */
    private static List<AccountEntity> items;
    private Context context;
    /**
     * Overwritten on each getView call, so it only refers to the row being bound at that moment.
     */
    private DetailItemHolder holder;
    private LayoutInflater inflater;

    static {
        items = new ArrayList();
    }

    public LinkmanAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static AccountEntity getLinkman(int position) {
        return items.get(position);
    }

    public final void clear() {
        if (getCount() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Relies on AccountEntity's equals to skip an entry already present; notifies either way.
     */
    public final void add(AccountEntity items2) {
        if (!items.contains(items2)) {
            items.add(items2);
        }
        notifyDataSetChanged();
    }

    public final void setItems(List<AccountEntity> list) {
        // Keeps the caller's list object itself, so later add or clear calls change that same
        // list.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getLinkman(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        AccountEntity linkman = getLinkman(position);
        if (convertView == null) {
            this.holder = new DetailItemHolder();
            v = this.inflater.inflate(R.layout.item_linkman, null);
            this.holder.iconView = (ImageView) v.findViewById(R.id.item_image);
            this.holder.titleText = (TextView) v.findViewById(R.id.item_name);
            this.holder.subtitleText = (TextView) v.findViewById(R.id.item_account);
            this.holder.arrowIcon = (ImageView) v.findViewById(R.id.item_arrow);
            this.holder.topDivider = v.findViewById(R.id.line1);
            this.holder.middleDivider = v.findViewById(R.id.line2);
            v.setTag(this.holder);
        } else {
            v = convertView;
            this.holder = (DetailItemHolder) v.getTag();
        }
        // The last row hides the top divider and shows the middle one; other rows do the reverse.
        if (position == getCount() - 1) {
            this.holder.topDivider.setVisibility(View.GONE);
            this.holder.middleDivider.setVisibility(View.VISIBLE);
        } else {
            this.holder.middleDivider.setVisibility(View.GONE);
            this.holder.topDivider.setVisibility(View.VISIBLE);
        }
        String cn = linkman.accountType;
        String un = linkman.userName;
        String us2 = "";
        // Account type "1" shows the bank name with lastFourDigits of the card number in
        // parentheses and shows the arrow; String.valueOf turns a null bank name into the text
        // null. Any other type shows the login name with no arrow.
        if ("1".equals(cn)) {
            us2 = String.valueOf(linkman.bankName) + "(" + StringUtils.lastFourDigits(linkman.cardNo) + ")";
            this.holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            us2 = linkman.loginName;
            this.holder.arrowIcon.setVisibility(View.GONE);
        }
        this.holder.titleText.setText(un);
        this.holder.subtitleText.setText(us2);
        return v;
    }
}
