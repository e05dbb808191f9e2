/*
 * Backs a list of bank cards, each a string map, for rows with a full-width left panel and a
 * fixed-width right panel. Callers add, remove or clear maps, and each change is followed by
 * notifyDataSetChanged. getView binds a row through a BankCardHolder cached in the view's tag. A
 * click on the right panel goes through BankCardClickListener to the registered ItemClickListener
 * with the row position.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.ImageLoader;
import com.ralrinia.mobilepay.util.PayUiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 银行卡
 */

public final class BankCardAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Map<String, String>> items = new ArrayList<Map<String, String>>();

    /**
     * Pixel width given to each row's right panel.
     */
    private int width;
    private Context context;

    /**
     * Package-private so BankCardClickListener can read it at click time; null means clicks do
     * nothing.
     */
    ItemClickListener itemClickListener = null;

    public BankCardAdapter(Context context, int width) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.width = width;

    }

    public final Map<String, String> getItemAt(int index) {
        return items.get(index);
    }

    public final void clear() {

        if (getCount() != 0) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void addItem(Map<String, String> map) {
        // contains uses Map equality, so a map with the same entries as one already held is
        // skipped even if it is a different object.
        if (!items.contains(map)) {
            items.add(map);
        }
        notifyDataSetChanged();
    }

    public final void removeItem(Map<String, String> map) {
        if (items.contains(map)) {
            // Removes only the first map with equal content.
            items.remove(map);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int index) {

        return getItemAt(index);
    }

    @Override
    public final long getItemId(int index) {

        return index;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final Map<String, String> map = getItemAt(position);
        final BankCardHolder holder;
        String userName, userNo, userId;
        // Only a fresh row is inflated and has its child views looked up; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            holder = new BankCardHolder(this);
            convertView = inflater.inflate(R.layout.item_bankcard_msg2, null);

            holder.bankIcon = (ImageView) convertView.findViewById(R.id.img_bank);
            holder.bankName = (TextView) convertView.findViewById(R.id.text_bank_name);
            holder.leftItem = (RelativeLayout) convertView.findViewById(R.id.item_left);
            holder.rightItem = (RelativeLayout) convertView.findViewById(R.id.item_right);
            holder.bankNumber = (TextView) convertView.findViewById(R.id.text_bank_number);

            convertView.setTag(holder);
        } else {
            holder = (BankCardHolder) convertView.getTag();
        }

        // The name and number shown come from USER_NAME and USER_ID; USER_NO is used only to build
        // the icon URL.
        userName = map.get("USER_NAME");// 银行名
        userNo = map.get("USER_NO");// 银行编码
        userId = map.get("USER_ID");// 银行账号

        // Layout params are reset on every bind, so a recycled row always gets a left panel
        // filling the row and a right panel at the configured width; with width 200 the right
        // panel is 200 pixels wide.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        holder.leftItem.setLayoutParams(layoutParams2);
        holder.leftItem.setBackgroundResource(R.drawable.btn_set_bg2);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        		width, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightItem.setLayoutParams(layoutParams);

        // 加载银行图标，默认使用my_bill_default_icon
		ImageLoader.getInstance().displayImage(holder.bankIcon, PayUiUtils.getImageUrl(userNo) , R.drawable.my_bill_default_icon, false);

        holder.bankName.setText(userName);
        holder.bankNumber.setText(userId);

        // A new listener per bind ties the click to this position, so a recycled view never
        // reports the row it showed before.
        holder.rightItem.setOnClickListener(new BankCardClickListener(this, position));

        return convertView;
    }
}
