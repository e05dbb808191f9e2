/*
 * Lists pending orders with amount, date and status, each row having a right-hand column of fixed
 * width whose clicks reach an ItemClickCallback with the row position. Orders are maps in a static
 * list shared by every instance. getView ignores convertView and instead caches one inflated view
 * per position in viewCache, reusing it and its BillItemHolder tag on later calls while rebinding
 * the data each time.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.view.holder.BillItemHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PendOrderAdapter extends BaseAdapter {
    private static List<Map<String, String>> items;
    /**
     * Width in pixels given to the right-hand column of each row.
     */
    private int columnWidth;
    private Context context;
    private LayoutInflater inflater;
    ItemClickCallback listener;
    /**
     * add appends false for each entry it actually adds to items.
     */
    public List<Boolean> notificationList;
    private int pageIndex;
    private Boolean select;
    /**
     * Keyed by position; a view stays cached for the adapter's lifetime and clear does not empty
     * it, so a position always rebinds the same view.
     */
    HashMap<Integer, View> viewCache;

    static {
        items = new ArrayList();
    }

    public PendOrderAdapter(Context context2, int columnWidth2) {
        this.pageIndex = 0;
        this.columnWidth = 0;
        this.select = false;
        this.viewCache = new HashMap<>();
        this.listener = null;
        this.context = context2;
        this.columnWidth = columnWidth2;
        this.inflater = LayoutInflater.from(context2);
        this.notificationList = new ArrayList();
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

    public final void setListener(ItemClickCallback callback) {
        this.listener = callback;
    }

    public final void add(Map<String, String> items2) {
        // Map equality skips duplicates; notifies either way.
        if (!items.contains(items2)) {
            items.add(items2);
            this.notificationList.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // pageIndex stays 0 within this class, so position maps straight to items.
        return items.get((this.pageIndex * 5) + position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        Map<String, String> item = (Map) getItem(position);
        BillItemHolder holder = null;
        if (this.viewCache.get(position) == null) {
            BillItemHolder holder2 = new BillItemHolder();
            View v2 = this.inflater.inflate(R.layout.item_pend_order, null);
            holder2.container = (LinearLayout) v2.findViewById(R.id.ly);
            holder2.moneyText = (TextView) v2.findViewById(R.id.tv_money);
            holder2.statusText = (TextView) v2.findViewById(R.id.tv_status);
            holder2.leftLayout = (LinearLayout) v2.findViewById(R.id.item_left);
            holder2.rightLayout = (RelativeLayout) v2.findViewById(R.id.item_right);
            holder2.deleteText = (TextView) v2.findViewById(R.id.item_right_txt_del);
            holder2.dateText = (TextView) v2.findViewById(R.id.tv_time);
            this.viewCache.put(position, v2);
            v2.setTag(holder2);
            v = v2;
            holder = holder2;
        } else {
            v = this.viewCache.get(position);
            holder = (BillItemHolder) v.getTag();
        }
        // The left part fills the row (-1 is MATCH_PARENT) while the right column gets exactly
        // columnWidth.
        holder.leftLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        holder.rightLayout.setLayoutParams(new LinearLayout.LayoutParams(this.columnWidth, -1));
        // Bound on each call so the listener reports this row's position.
        holder.rightLayout.setOnClickListener(new PendOrderClickListener(this, position));
        String temp = item.get("TXNAMT").toString();
        // TXNAMT must parse as a double; "12.5" is shown as 12.50 by the 0.00 format.
        double money = Double.parseDouble(temp);
        String date = item.get("CREDT").toString();
        // CREDT needs at least eight characters, split 4-2-2 and joined by hyphens, so "ABCDEFGH"
        // becomes ABCD-EF-GH.
        String dateText = String.valueOf(date.substring(0, 4)) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        holder.dateText.setText(dateText);
        String h = new DecimalFormat("0.00").format(money);
        holder.moneyText.setText(h);
        PayCodeUtil.setStatusText(holder.statusText, item.get("ORDSTSCF").toString(), "1", this.context);
        // Even positions use the white background and odd positions the gray one.
        if (position % 2 == 0) {
            holder.container.setBackgroundResource(R.drawable.bg_item_white);
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_item_gray);
        }
        return v;
    }
}
