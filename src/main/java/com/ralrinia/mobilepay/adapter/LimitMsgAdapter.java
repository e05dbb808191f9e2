/*
 * Shows per-card limit records in a list, one row per map of string fields, fed through
 * RecordBaseAdapter's clearRecords and addRecord. Records live in a static list, so every instance
 * of the adapter shares the same rows. getView inflates a row once, keeps its views in a
 * LimitMsgHolder set as the tag, and rebinds bank name, card suffix, amounts and dividers on every
 * call.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LimitMsgAdapter extends RecordBaseAdapter {
    /**
     * Static, so rows added through one instance appear in all of them until clearRecords empties
     * the list.
     */
    private static List<Map<String, String>> items;
    private Context context;
    private LayoutInflater inflater;

    static {
        items = new ArrayList();
    }

    public LimitMsgAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void clearRecords() {
        // Skips the redraw when there is nothing to clear.
        if (getCount() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public final void addRecord(Map<String, String> entry) {
        // Uses Map equality, so a map with the same keys and values as a stored one is not added
        // twice; the list is redrawn either way.
        if (!items.contains(entry)) {
            items.add(entry);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        LimitMsgHolder holder;
        Map<String, String> item = (Map) getItem(position);
        if (convertView == null) {
            holder = new LimitMsgHolder(this, (byte) 0);
            v = this.inflater.inflate(R.layout.item_act_limitmsg, null);
            holder.bankName = (TextView) v.findViewById(R.id.item_act_limitmsg_bankname);
            holder.bankCard = (TextView) v.findViewById(R.id.item_act_limitmsg_bankcard);
            holder.msg = (TextView) v.findViewById(R.id.item_act_limitmsg_msg);
            holder.line1 = v.findViewById(R.id.line1);
            holder.line2 = v.findViewById(R.id.line2);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (LimitMsgHolder) v.getTag();
        }
        // The last row shows line1 and hides line2; every other row does the reverse.
        if (position == getCount() - 1) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        } else {
            holder.line2.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.GONE);
        }
        String TX_AMT = item.get("TX_AMT");
        String DLY_AMT = item.get("DLY_AMT");
        String BNK_NM = item.get("BNK_NM");
        String BANK_CARD_4 = item.get("BANK_CARD_4");
        // BANK_CARD_4 must be present, since isEmpty is called on it. An empty value leaves only
        // the label, while "1234" gives 尾号(1234) followed by the label.
        if (BANK_CARD_4.isEmpty()) {
            holder.bankCard.setText(this.context.getString(R.string.TV_CREDIT_CARD_LAST));
        } else {
            holder.bankCard.setText("尾号(" + BANK_CARD_4 + ") " + this.context.getString(R.string.TV_CREDIT_CARD_LAST));
        }
        holder.bankName.setText(BNK_NM);
        // For TX_AMT "500" and DLY_AMT "2000" this builds "<TX_AMT label> 500 , <DCL_AMT label>
        // 2000".
        holder.msg.setText(String.valueOf(String.valueOf(this.context.getString(R.string.hz_TX_AMT)) + " ") + TX_AMT + " , " + (String.valueOf(this.context.getString(R.string.hz_DCL_AMT)) + " ") + DLY_AMT);
        return v;
    }
}
