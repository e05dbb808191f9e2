/*
 * Shows transfer records as rows of an Android list, each record a string map. getView mirrors the
 * row layout on ORD_TYP: "1" places the content on the left with a visible icon and the general
 * text colour, and any other value places it on the right with a visible arrow and white text.
 * Both sides show the date, time and thousands-formatted amount through StringUtils, and give the
 * remark text a padding that depends on its length. The record list is static and shared by all
 * instances; addRecord appends to it and clear empties it.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.view.Gravity;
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

public final class TransferRecordAdapter extends BaseAdapter {

    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call, so it
     * is only meaningful inside that call.
     */
    private com.ralrinia.mobilepay.view.holder.ExpandedItemHolder holder;

    /**
     * Static, so every TransferRecordAdapter shows and clears the same records.
     */
    private static List<Map<String, String>> records = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    private static Map<String, String> getRecord(int position) {
        return records.get(position);
    }

    /**
     * Reapplies the left, top, right and bottom padding saved as an int[4] in the view's tag at
     * inflation; the tag must be set before this runs.
     */
    private static void restoreHintPadding(TextView view) {
        int[] padding = (int[]) view.getTag();
        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    /**
     * Notifies observers only when the shared list had entries.
     */
    public final void clear() {
        if (getCount() != 0) {
            records.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without checking for duplicates, so the same map added twice shows as two rows.
     */
    public final void addRecord(Map<String, String> map) {
        records.add(map);
        notifyDataSetChanged();
    }

    public TransferRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int position) {
        // Reads records directly by position; no page offset is applied here.
        return getRecord(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // All values are read with Map.get, so a missing key gives null; REMARK must be present
        // because its length is taken below.
        Map<String, String> map = getRecord(position);
        String flag = map.get("ORD_TYP");
        String time = map.get("ORD_TIME");// 完成时间
        String date = map.get("ORD_DT");// 交易日期
        String icon = map.get("ICON");
        String money = map.get("ORD_AMT");// 交易金额
        String status = map.get("ORD_STS");// 交易状态
        String ordNo = map.get("ORD_NO");// 订单号
        String remark = map.get("REMARK");// 交易说明

        if (convertView == null) {
            holder = new com.ralrinia.mobilepay.view.holder.ExpandedItemHolder();

            convertView = inflater.inflate(R.layout.item_transfer_to_amount,
                    null);

            holder.titleText = (TextView) convertView
                    .findViewById(R.id.transfer_time1);
            holder.subtitleText = (TextView) convertView
                    .findViewById(R.id.transfer_time2);
            holder.extraLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_transfer_to_ammount_secondly);// 外层背景

            holder.detailLayout = (RelativeLayout) convertView
                    .findViewById(R.id.hz_transfer_result_mid);
            holder.footerLayout = (LinearLayout) convertView
                    .findViewById(R.id.hz_transfer_result_icon_left);
            holder.headerLayout = (LinearLayout) convertView
                    .findViewById(R.id.hz_transfer_result_icon_right);

            holder.bodyLayout = (LinearLayout) convertView
                    .findViewById(R.id.hz_transfer_result_moneylayout);
            holder.valueText = (TextView) convertView
                    .findViewById(R.id.hz_transfer_result_detail_money);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.hz_transfer_result_detail_moneyicon);
            holder.hintText = (TextView) convertView
                    .findViewById(R.id.hz_transfer_detail_result_des);
            // The layout's original padding is saved in the tag once per inflated view, so
            // restoreHintPadding can undo the long-remark padding when a recycled row gets a short
            // remark.
            holder.hintText.setTag(new int[] {holder.hintText.getPaddingLeft(), holder.hintText.getPaddingTop(),
                    holder.hintText.getPaddingRight(), holder.hintText.getPaddingBottom()});
            holder.actionLayout = (LinearLayout) convertView
                    .findViewById(R.id.hz_transfer_mid_message);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.hz_transfer_result_usericonleft);
            holder.arrowIcon = (ImageView) convertView
                    .findViewById(R.id.hz_transfer_result_usericonright);

            convertView.setTag(holder);
        } else {
            holder = (com.ralrinia.mobilepay.view.holder.ExpandedItemHolder) convertView
                    .getTag();
        }

        // Every attribute changed in one branch is also set in the other, so a recycled row never
        // keeps the other side's background, visibility, gravity or colours.
        if ("1".equals(flag)) {
            holder.extraLayout
                    .setBackgroundResource(R.drawable.hz_transfer_result_item_1);

            holder.icon.setVisibility(View.VISIBLE);
            holder.arrowIcon.setVisibility(View.GONE);

            holder.actionLayout.setGravity(Gravity.LEFT);

            holder.footerLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.VISIBLE);

            holder.bodyLayout.setGravity(Gravity.LEFT);
            holder.valueText.setTextColor(context.getResources().getColor(
                    R.color.general_textcolor));// 交易金额
            holder.statusText.setTextColor(context.getResources().getColor(
                    R.color.general_textcolor));// 符号

            // The raw ORD_DT, ORD_TIME and ORD_AMT strings are passed unchanged to the StringUtils
            // helpers that build the displayed text.
            holder.titleText.setText(StringUtils.formatChineseDate(date, context));
            holder.subtitleText.setText(StringUtils.formatHourMinute(time));
            holder.valueText
                    .setText(StringUtils.formatMoneyThousands(money));

            // Remarks of 13 or more characters get 22dp left padding here and 14dp in the other
            // branch. Shorter remarks get the layout's original padding back.
            if (remark.length() >= 13) {
                // Right and bottom become 0 and top is dpToPx of 0, replacing the saved values on
                // those sides until restoreHintPadding runs for a later short remark.
                holder.hintText.setPadding(PayUiUtils.dpToPx(context, 22.0F), PayUiUtils.dpToPx(context, 0.0F), 0, 0);
            } else {
                restoreHintPadding(holder.hintText);
            }
            holder.hintText.setText(remark);
        } else {
            holder.extraLayout
                    .setBackgroundResource(R.drawable.hz_transfer_result_item_2);

            holder.icon.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.VISIBLE);

            holder.actionLayout.setGravity(Gravity.RIGHT);

            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.headerLayout.setVisibility(View.GONE);

            holder.bodyLayout.setGravity(Gravity.RIGHT);
            holder.valueText.setTextColor(context.getResources().getColor(
                    R.color.white));// 交易金额
            holder.statusText.setTextColor(context.getResources().getColor(
                    R.color.white));// 符号

            holder.titleText.setText(StringUtils.formatChineseDate(date, context));
            holder.subtitleText.setText(StringUtils.formatHourMinute(time));
            holder.valueText
                    .setText(StringUtils.formatMoneyThousands(money));

            if (remark.length() >= 13) {
                // Same rule with a smaller left inset on the right-aligned side: a 13-character
                // remark gets 14dp converted by PayUiUtils.dpToPx, and a 12-character one gets its
                // saved padding back.
                holder.hintText.setPadding(PayUiUtils.dpToPx(context, 14.0F), PayUiUtils.dpToPx(context, 0.0F), 0, 0);
            } else {
                restoreHintPadding(holder.hintText);
            }
            holder.hintText.setText(remark);
        }
        return convertView;
    }
}
