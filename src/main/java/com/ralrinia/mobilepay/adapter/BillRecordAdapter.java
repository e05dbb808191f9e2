/*
 * Binds bill records to rows of an Android list. Each record is a string map, and getView formats
 * its date, month header, signed amount, type label, logo and status, then attaches a
 * BillItemClickListener that opens the matching detail screen. The record list is static, so every
 * instance shares and clears the same records. Callers fill it through addRecord and empty it with
 * clearRecords. The click listener uses the Context and the extras Bundle given to the constructor
 * to start activities.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.holder.BillItemHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BillRecordAdapter extends RecordBaseAdapter {

    /**
     * Static, so records added through one adapter appear in every other instance, and
     * clearRecords on any instance empties them for all.
     */
    private static List<Map<String, String>> records = new ArrayList<>();

    /**
     * Package-private so BillItemClickListener can fill it; the same Bundle object is sent with
     * every detail Intent.
     */
    Bundle extras;
    /**
     * Private and never reassigned, so getItem reads records at index i directly.
     */
    private int pageIndex = 0;
    private LayoutInflater inflater;

    Context context;

    public BillRecordAdapter(Context context, Bundle extras) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.extras = extras;
    }

    @Override
    public final void clearRecords() {
        // Observers are notified only when there was something to remove.
        if (getCount() != 0) {
            records.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public final void addRecord(Map<String, String> map) {
        // Skips a map already present by Map.equals, but still notifies observers.
        if (!records.contains(map)) {
            records.add(map);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int i) {
        return records.get(pageIndex * 5 + i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {

        BillItemHolder holder;
        Map<String, String> mapRes = (Map<String, String>) getItem(i);
        if (view == null) {
            holder = new BillItemHolder();

            view = inflater.inflate(R.layout.item_withdraw, null);
            holder.layout = (LinearLayout) view.findViewById(R.id.ly);
            holder.typeText = (TextView) view
                    .findViewById(R.id.detail_type);// 消费类型
            holder.logoImage = (ImageView) view
                    .findViewById(R.id.img_logo);// 图标
            holder.moneyText = (TextView) view.findViewById(R.id.tv_money);// 交易金额
            holder.statusText = (TextView) view.findViewById(R.id.tv_status);// 处理状态
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);// 交易支付时间
            holder.monthText = (TextView) view.findViewById(R.id.month);// 月份
            holder.line1 = view.findViewById(R.id.line1);
            holder.line2 = view.findViewById(R.id.line2);

            view.setTag(holder);
        } else {
            holder = (BillItemHolder) view.getTag();
        }
        // The last row shows line2 and hides line1, and every other row does the reverse; both are
        // set each time because rows are recycled.
        if (i == this.getCount() - 1) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }
        // Both OUR_TYP and QUERY_TYPE must be present, since toString is called on each; an empty
        // OUR_TYP falls back to QUERY_TYPE, matching the click listener's routing.
        String OUR_TYPE = mapRes.get("OUR_TYP").toString();
        String QUERY_TYPE = mapRes.get("QUERY_TYPE").toString();
        if ("".equals(OUR_TYPE) || OUR_TYPE == null) {
            OUR_TYPE = QUERY_TYPE;
        }

        // The logo is reset to the default first because a recycled row keeps the previous logo.
        // Some branches below replace it.
        holder.logoImage.setBackgroundResource(R.drawable.my_bill_default_icon);// 默认图标

        // 交易支付时间
        String CRE_DT = mapRes.get("CRE_DT").toString();
        // CRE_DT must have at least 8 characters, read as four, two and two: "12345678" becomes
        // "1234-56-78" with month text "56"; a shorter value throws
        // StringIndexOutOfBoundsException.
        String tradeDate = CRE_DT.substring(0, 4) + "-"
                + CRE_DT.substring(4, 6) + "-"
                + CRE_DT.substring(6, 8);

        // 获取月份，判断月份是否需要展示，展示本月或者当前月份
        String billMonText = CRE_DT.substring(4, 6);
        String judgBill = mapRes.get("JUDGEMONTH").toString();
        // Only "yes" shows the month header; SERVER_TIME_MONTH must then be present and is
        // compared with the two-character month, so "56" against "56" shows 本月 and against "07"
        // shows 56月.
        if ("yes".equals(judgBill)) {
            if (mapRes.get("SERVER_TIME_MONTH").equals(billMonText)) {
                holder.monthText.setText("本月");
            } else {
                holder.monthText.setText(billMonText + "月");
            }
            holder.monthText.setVisibility(View.VISIBLE);
        } else {
            holder.monthText.setVisibility(View.GONE);

        }

        holder.timeText.setText(tradeDate); // 设置交易时间

        // 金额处理
        double amount = Double.parseDouble(mapRes.get("ORD_AMT").toString());
        // ORD_AMT is parsed as a double and printed with exactly two decimals, e.g. "12.5" gives
        // "12.50" and "3" gives "3.00"; a non-numeric value throws NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.00");
        String amountText = df.format(amount);
        String TRC_FLG = mapRes.get("TRC_FLG").toString();// 交易流向
        String ORD_STS = mapRes.get("ORD_STS").toString();// 交易状态
        String typeIcon = mapRes.get("BUS_TYP").toString();//账单类型
        if ("4".equals(OUR_TYPE)) {// 充值
            holder.typeText.setText("充值");
            holder.moneyText.setText("+ " + amountText);// 加
            PayCodeUtil.setStatusText(holder.statusText, ORD_STS,
                    OUR_TYPE, context);

        } else if ("2".equals(OUR_TYPE)) {// 提现
            holder.typeText.setText("提现");
            holder.moneyText.setText("- " + amountText);// 减
            String CAP_CORG = mapRes.get("CAP_CORG").toString();// 提现到银行卡图标值
            holder.logoImage.setBackgroundResource(PayUiUtils.getDrawableId(context, CAP_CORG));// 提现银行卡logo
            PayCodeUtil.setStatusText(holder.statusText, ORD_STS,
                    OUR_TYPE, context);
        } else if ("3".equals(OUR_TYPE)) {// 转账
            // A blank receiver name (empty or whitespace only) falls back to TRN_NM before
            // StringUtils.buildTransferLabel builds the label prefix.
            String name = mapRes.get("RCV_NM").toString();
            if (name == null || name.isEmpty() || name.trim().length() == 0) {
                name = mapRes.get("TRN_NM").toString();
            }
            name = StringUtils.buildTransferLabel(name);
            holder.typeText.setText(name + "转账");
            // TRC_FLG "1" marks incoming money and shows a plus sign; any other value shows a
            // minus sign.
            if ("1".equals(TRC_FLG)) {// 加
                holder.moneyText.setText("+ " + amountText);
            } else {// 减
                holder.moneyText.setText("- " + amountText);
            }
            PayCodeUtil.setStatusText(holder.statusText, ORD_STS,
                    OUR_TYPE, context);
        } else if ("1".equals(OUR_TYPE) || "41".equals(OUR_TYPE) || "43".equals(OUR_TYPE)) {// 消费
            holder.typeText.setText("支付");
            holder.moneyText.setText("- " + amountText);
            holder.logoImage
                    .setBackgroundResource(R.drawable.my_bill_pay_icon);
            PayCodeUtil.setStatusText(holder.statusText, ORD_STS,
                    OUR_TYPE, context);
        } else if ("6".equals(OUR_TYPE)) {
            holder.logoImage
                    .setBackgroundResource(R.drawable.hz_shuhui);
            holder.typeText.setText(R.string.tv_return);
            holder.moneyText.setText("+ " + amountText);
            PayCodeUtil.setStatusText(holder.statusText, ORD_STS,
                    OUR_TYPE, context);
        } else {// 退款
            // Every type not matched above, including 42 and 44, is shown as a refund with a
            // plus sign.
            holder.typeText.setText("退款");
            holder.logoImage
                    .setBackgroundResource(R.drawable.hz_tuikuan);
            holder.moneyText.setText("+ " + amountText);
            PayCodeUtil.setStatusText(holder.statusText, ORD_STS,
                    OUR_TYPE, context);
        }

        // A fresh listener on each bind carries this row's map and direction flag, so a recycled
        // view opens the record it now shows.
        holder.layout.setOnClickListener(new BillItemClickListener(this, mapRes, TRC_FLG));

        return view;
    }

}
