/*
 * Lists message centre entries, held as CardInfo objects, in rows with an unread dot, an icon,
 * three text lines and a fixed-width right panel. addItem appends an entry and refreshes the list.
 * getView binds each row through an InfoCentreHolder kept in the view's tag and wires two
 * listeners. A click on the left panel hides the dot through InfoPointClickListener, and a click
 * on the right panel runs the ClickCallback through InfoItemClickListener.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.entity.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心 适配器
 */
public final class InfoCentreAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<CardInfo> items = new ArrayList<>();

    private Context context;
    ClickCallback listener = null;
    private int width;

    public InfoCentreAdapter(Context context, int width) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.width = width;
    }

    private CardInfo getItemAt(int index) {
        return items.get(index);
    }


    public final void setListener(ClickCallback listener) {

        this.listener = listener;
    }

    public final void addItem(CardInfo item) {
        // contains uses CardInfo's equals, so what counts as a duplicate depends on that class.
        if (!items.contains(item)) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int item) {

        return getItemAt(item);
    }

    @Override
    public final long getItemId(int item) {

        return item;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final CardInfo map = (CardInfo) getItemAt(position);
        InfoCentreHolder holder;
        // Only fresh rows are inflated and searched; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            holder = new InfoCentreHolder(this);

            convertView = inflater.inflate(R.layout.item_info_centre, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_info_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.textView1);
            holder.summaryView = (TextView) convertView.findViewById(R.id.textView2);

            holder.leftItem = (RelativeLayout) convertView.findViewById(R.id.item_left);
            holder.rightItem = (RelativeLayout) convertView.findViewById(R.id.item_right);
            holder.frame = (FrameLayout) convertView.findViewById(R.id.framelayout);

            holder.pointView = (TextView) convertView.findViewById(R.id.point);

            convertView.setTag(holder);
        } else {
            holder = (InfoCentreHolder) convertView.getTag();
        }

        // The dot follows the entry's selected flag on each bind. Because a left-panel click
        // changes only the view, a dot hidden that way comes back when the row is rebound if
        // selected is still false.
        if (map.selected) {
            holder.pointView.setVisibility(View.GONE);
        } else {
            holder.pointView.setVisibility(View.VISIBLE);
        }
        if (map.verified) {
            holder.iconView.setBackgroundResource(R.drawable.info_icon);
        } else {
            holder.iconView.setBackgroundResource(R.drawable.notice_icon);
        }

        // Params are reset on every bind, so a recycled row keeps the left panel filling the row
        // and the right panel at the configured pixel width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        holder.leftItem.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
        		width, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightItem.setLayoutParams(layoutParams2);

        // The three text lines are filled from cardNumber, holderName and bankName, in that order.
        holder.titleView.setText(map.cardNumber);
        holder.contentView.setText(map.holderName);
        holder.summaryView.setText(map.bankName);

        // New listeners per bind tie the dot click to this row's holder and the panel click to
        // this position.
        holder.leftItem.setOnClickListener(new InfoPointClickListener(this, holder));
        holder.rightItem.setOnClickListener(new InfoItemClickListener(this, position));

        return convertView;
    }
}
