/*
 * Shows income and expense records, each a string map, as rows with a transaction type label, a
 * signed amount, a date and a balance. The records live in a static list shared by all instances.
 * getView binds them through an InOutDetailHolder and attaches an InOutDetailClickListener to each
 * row. The static helpers resolveOrderCategory and resolveTransferFlag turn ORD_TYP and the credit
 * and debit amounts into the category and direction codes that the listener uses to pick a detail
 * screen.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收支明细 适配器
 */
public final class InOutDetailAdapter extends RecordBaseAdapter {
	
	Context context;
	/**
	 * The constructor replaces this with the caller's Bundle, which the click listeners then write
	 * into, so row clicks change the caller's Bundle.
	 */
	Bundle extras = new Bundle();
	private String direction;//出入金
	private String loginName=AndroidApplication.getInstance()
	           .getStringCache().get("MAP_USER_LOGINED")
	                .get("LOGIN_NAME");
	
	public InOutDetailAdapter(Context context, Bundle extras) {
	    this.context = context;
	    this.extras = extras;
	}

    /**
     * Static, so every instance shares one record list; clearRecords on one empties them all.
     */
    private static List<Map<String, String>> items = new ArrayList<Map<String, String>>();


    @Override
    public final void clearRecords() {

        if (getCount() != 0) {
            items.clear();
        }
        notifyDataSetChanged();
    }
    
    @Override
    public final void addRecord(Map<String, String> record) {
        if (!items.contains(record)) {
            items.add(record);

        }
        notifyDataSetChanged();
    }


    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        Map<String, String> map = (Map<String, String>) getItem(position);
        
        InOutDetailHolder holder;
	    if (convertView == null) {
	        holder = new InOutDetailHolder(this);
	
	        convertView = View.inflate(context, R.layout.item_act_inoutdetail, null);
	
	        holder.root = (LinearLayout) convertView.findViewById(R.id.ly);
	        holder.wayText = (TextView) convertView.findViewById(R.id.item_act_inoutdetail_way);
	        holder.dateText = (TextView) convertView.findViewById(R.id.item_act_inoutdetail_date);
	        holder.moneyText = (TextView) convertView.findViewById(R.id.item_act_inoutdetail_money);
	        holder.balanceText = (TextView) convertView.findViewById(R.id.item_act_inoutdetail_balance);
	
	        convertView.setTag(holder);
	    } else {
	        holder = (InOutDetailHolder) convertView.getTag();
	    }

        String ordTyp = map.get("ORD_TYP");// 交易类型
        String bal = map.get("BAL");// 余额
        String ordSeq = map.get("ORD_SEQ");//交易流水号
        String cerDt = map.get("CER_DT");
        String ordNo = map.get("ORD_NO");// 订单号
        String crAmt = map.get("CR_AMT");// 贷方交易金额
        String drAmt = map.get("DR_AMT");// 借方交易金额
        String oldTxTm = map.get("OLD_TX_TM");// 交易时间
        String oldTxDt = map.get("OLD_TX_DT");// 交易日期
        String rmk = map.get("RMK");//备注
        
        // The label chosen next depends on ORD_TYP alone: 08 and 20 share one transfer label, 19
        // has another, 41 and 43 show consumption, 42 and 44 show a refund, null or empty gives an
        // empty label, and unlisted codes give a fixed unknown text.
        StringBuilder sb = new StringBuilder();

        // 交易类型
        holder.wayText.setText(((ordTyp == null || ordTyp.isEmpty()) ? "" : "01".equals(ordTyp) ? context
	            .getString(R.string.TV_RECHARGE)//充值
	            : "02".equals(ordTyp) ? context.getString(R.string.TV_WITHDRAW)//提现
                : "19".equals(ordTyp) ? context.getString(R.string.TV_TRANSFER_TWO)//转账
	            : "08".equals(ordTyp) ? context.getString(R.string.TV_TRANSFER)//转账
	            : "20".equals(ordTyp) ? context.getString(R.string.TV_TRANSFER)//转账
	            : "09".equals(ordTyp) ? "手动调账"//手动调账
	            : "41".equals(ordTyp) ? context.getString(R.string.hz_consume)//消费
	            : "42".equals(ordTyp) ? context.getString(R.string.tv_return)//消费退单
	            : "43".equals(ordTyp) ? context.getString(R.string.hz_consume)//消费
	            : "44".equals(ordTyp) ? context.getString(R.string.tv_return)//消费退单
	            : "未知操作"));
        
        // 出入金金额
        if (crAmt != null && !crAmt.isEmpty() && !"0".equals(crAmt) && Double
	            .parseDouble(crAmt) != 0) {
            // Credit wins when it is non-empty and numerically non-zero, so CR_AMT 12.5 gives a
            // plus and the formatted credit. CR_AMT 0.00 passes the string test but parses to
            // zero, so the debit branch runs and gives a minus and the formatted DR_AMT. A
            // non-numeric CR_AMT makes parseDouble throw NumberFormatException.
            direction = "1";
            sb.append("+").append(StringUtils.formatMoneyThousands(crAmt));
        } else if (drAmt != null && !drAmt.isEmpty()) {
            // With no usable credit and an empty or missing debit, the amount text is left empty.
            direction = "2";
            sb.append("-").append(StringUtils.formatMoneyThousands(drAmt));
        }
        holder.moneyText.setText(sb.toString());
        // A fresh builder keeps the amount out of the date. The date shows only when the trimmed
        // OLD_TX_DT has exactly eight characters, split 4-2-2 with hyphens, so abcdefgh becomes
        // abcd-ef-gh; anything else shows empty.
        sb = new StringBuilder();// new
        // 日期
        holder.dateText.setText((oldTxDt != null && !oldTxDt.isEmpty() && oldTxDt.trim().length() == 8) ? sb
	            .append(oldTxDt.trim().substring(0, 4))
	            .append("-")
	            .append(oldTxDt.trim().substring(4, 6))
	            .append("-")
	            .append(oldTxDt.trim().substring(6, 8)).toString() : "");
        // The balance is prefixed with the localized label and a space; an empty or missing BAL
        // leaves the text empty.
        sb = new StringBuilder();// new
        // 余额
        if (bal != null && !bal.isEmpty()) {
            sb.append(context.getString(R.string.tv_inoutdetail_bal)).append(" ")
                    .append(StringUtils.formatMoneyThousands(bal));
        }
        holder.balanceText.setText(sb.toString());

        // A new listener per bind carries this row's type, order number and amounts, so a recycled
        // view opens the record it now shows.
        holder.root.setOnClickListener(new InOutDetailClickListener(this, ordTyp, ordNo, crAmt, drAmt));
        
        return convertView;

    }

	/**
	 * Maps ORD_TYP to the detail category that InOutDetailClickListener uses: 41 and 43 give 1, 02
	 * gives 2, 08, 19 and 20 give 3, 01 gives 4, and 42 and 44 give 6. Code 09, any other code,
	 * null and empty all give the empty string, for which the listener opens nothing.
	 */
	@SuppressWarnings("static-access")
	static String resolveOrderCategory(String ordTyp) {
		String returnFlag = "";

		if (ordTyp != null && !ordTyp.isEmpty()) {
			if ("01".equals(ordTyp)) {
				// 充值
				returnFlag = "4";
			} else if ("02".equals(ordTyp)) {
				// 提现
				returnFlag = "2";
			} else if ("08".equals(ordTyp) || "19".equals(ordTyp)
					|| "20".equals(ordTyp)) {
				// 转账
				returnFlag = "3";
			} else if ("09".equals(ordTyp)) {
				// 手动调账
				returnFlag = "";
			} else if ("41".equals(ordTyp)) {
				// 消费
				returnFlag = "1";
			} else if ("42".equals(ordTyp)) {
				// 消费退单
				returnFlag = "6";
			} else if ("43".equals(ordTyp)) {
				// 消费
				returnFlag = "1";
			} else if ("44".equals(ordTyp)) {
				// 消费退单
				returnFlag = "6";
			}
		}

		return returnFlag;
	}

	/**
	 * 根据贷方/借方金额判断转账方向：1 转入，2 转出
	 */
	static String resolveTransferFlag(String crAmt, String drAmt) {
		// Uses the same credit test as getView, so the direction matches the sign shown. A
		// non-zero CR_AMT gives 1, otherwise a non-empty DR_AMT gives 2, otherwise the result is
		// empty; CR_AMT 0.00 with DR_AMT 30 gives 2.
		String returnFlag = "";
		if ((crAmt != null && !crAmt.isEmpty() && !"0".equals(crAmt) && Double
				.parseDouble(crAmt) != 0.0))
			returnFlag = "1";// 转入
		else if ((drAmt != null && !drAmt.isEmpty())) {
			returnFlag = "2";// 转出
		}
		return returnFlag;
	}

}
