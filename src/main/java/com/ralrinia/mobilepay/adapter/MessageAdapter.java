/*
 * Shows message rows of theme, time and description from maps of string fields. The rows come
 * through RecordBaseAdapter's clearRecords and addRecord into a static list shared by every
 * instance. getView reuses a BillItemHolder kept as the view tag, shades each row by the entry's
 * own "i" value, and gives its container a listener that shows a toast.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.view.holder.BillItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MessageAdapter extends RecordBaseAdapter {
    private static List<Map<String, String>> items;
    private Bundle args;
    Context context;
    private LayoutInflater inflater;
    /**
     * Stays 0 within this class, so getItem reads items at position directly.
     */
    private int pageIndex;

    static {
        items = new ArrayList();
    }

    public MessageAdapter(Context context2, Bundle args2) {
        this.args = new Bundle();
        this.pageIndex = 0;
        this.context = context2;
        this.args = args2;
        this.inflater = LayoutInflater.from(context2);
    }

    @Override
    public final void clearRecords() {
        if (getCount() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public final void addRecord(Map<String, String> items2) {
        // Map equality decides duplicates; the list is redrawn even when nothing was added.
        if (!items.contains(items2)) {
            items.add(items2);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Offsets by five entries per page; with pageIndex 0, position 3 reads items.get(3).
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
        if (convertView == null) {
            holder = new BillItemHolder();
            v = this.inflater.inflate(R.layout.item_message_msg, null);
            holder.container = (LinearLayout) v.findViewById(R.id.ly);
            holder.themeText = (TextView) v.findViewById(R.id.msg_theme);
            holder.msgTimeText = (TextView) v.findViewById(R.id.msg_time);
            holder.descText = (TextView) v.findViewById(R.id.msg_desc);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (BillItemHolder) v.getTag();
        }
        // The keys MSG_THEME, MSG_TIME, MSG_desc and i must all be present, as toString is called
        // on each value.
        String strMsgTheme = item.get("MSG_THEME").toString();
        String strMsgTime = item.get("MSG_TIME").toString();
        String strMsgDesc = item.get("MSG_desc").toString();
        holder.themeText.setText(strMsgTheme);
        holder.msgTimeText.setText(strMsgTime);
        holder.descText.setText(strMsgDesc);
        // The shade comes from the stored "i", not the list position: "4" gives rgb(245,245,245)
        // and "3" gives rgb(253,253,253). A non-numeric value throws NumberFormatException.
        int intTemp = Integer.valueOf(item.get("i").toString()).intValue();
        Log.v("app----i", String.valueOf(intTemp) + "----" + item.get("i").toString());
        if (intTemp % 2 == 0) {
            holder.container.setBackgroundColor(Color.rgb(245, 245, 245));
        } else {
            holder.container.setBackgroundColor(Color.rgb(253, 253, 253));
        }
        // A new listener replaces the previous one each time the view is rebound.
        holder.container.setOnClickListener(new MessageClickListener(this));
        return v;
    }
}
