/*
 * Opens the detail screen for one income and expense row when it is clicked.
 * InOutDetailAdapter.resolveOrderCategory turns the row's ORD_TYP into a category. The matching
 * branch writes OUR_TYP, ORD_NO and any extra keys into the adapter's shared Bundle, then starts
 * the activity with those extras in the intent. Categories 1 and 6 both go to the consumption
 * detail screen and are told apart by CONSUMER_TYPE.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Intent;
import android.view.View;

import com.ralrinia.mobilepay.activity.details.DetailsConsumerQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsRechargeQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsTransferAccPayQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsWithdrawQueryActivity;

final class InOutDetailClickListener implements View.OnClickListener {
    private final String type;

    private final String ordNo;

    private final String crAmt;

    private final String drAmt;

    final InOutDetailAdapter adapter;

    InOutDetailClickListener(InOutDetailAdapter adapter, String type,
            String ordNo, String crAmt, String drAmt) {

        this.adapter = adapter;
        this.type = type;
        this.ordNo = ordNo;
        this.crAmt = crAmt;
        this.drAmt = drAmt;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty type compares as the empty string, which matches no branch; such rows
        // open nothing, and neither does code 09, whose category is empty.
        if ("1"
                .equals((type == null || type.isEmpty()) ? "" : InOutDetailAdapter
                        .resolveOrderCategory(type))) {
            // 消费
            adapter.extras.putString("OUR_TYP", "1");
            // 0 marks a purchase here; the refund branch below puts 1 for the same screen.
            adapter.extras.putString("CONSUMER_TYPE", "0");
            adapter.extras.putString("ORD_NO", ordNo);
            Intent intent = new Intent(adapter.context,
                    DetailsConsumerQueryActivity.class);
            // putExtras copies the Bundle's current entries, so later writes to the shared Bundle
            // don't change this intent. Keys from earlier clicks, such as CONSUMER_TYPE, are still
            // present unless this branch overwrites them.
            intent.putExtras(adapter.extras);
            adapter.context.startActivity(intent);
        }
        else if ("2"
                .equals((type == null || type.isEmpty()) ? "" : InOutDetailAdapter
                        .resolveOrderCategory(type))) {
            // 提现
            adapter.extras.putString("OUR_TYP", "2");
            adapter.extras.putString("ORD_NO", ordNo);
            Intent intent = new Intent(adapter.context,
                    DetailsWithdrawQueryActivity.class);
            intent.putExtras(adapter.extras);
            adapter.context.startActivity(intent);
        }
        else if ("3"
                .equals((type == null || type.isEmpty()) ? "" : InOutDetailAdapter
                        .resolveOrderCategory(type))) {
        	
            // 转账
            adapter.extras.putString("OUR_TYP", "3");
            adapter.extras.putString("ORD_NO", ordNo);
            // Transfer direction is 1 when the row had a non-zero credit, 2 when it had a debit
            // instead, and empty when it had neither.
            adapter.extras.putString("TRC_FLG",
                    InOutDetailAdapter.resolveTransferFlag(crAmt, drAmt));
            Intent intent = new Intent(adapter.context,
                    DetailsTransferAccPayQueryActivity.class);
            intent.putExtras(adapter.extras);
            adapter.context.startActivity(intent);
        }
        else if ("4"
                .equals((type == null || type.isEmpty()) ? "" : InOutDetailAdapter
                        .resolveOrderCategory(type))) {
            // 充值
            adapter.extras.putString("OUR_TYP", "4");
            adapter.extras.putString("ORD_NO", ordNo);
            Intent intent = new Intent(adapter.context,
                    DetailsRechargeQueryActivity.class);
            intent.putExtras(adapter.extras);
            adapter.context.startActivity(intent);
        }
        else if ("5"
                .equals((type == null || type.isEmpty()) ? "" : InOutDetailAdapter
                        .resolveOrderCategory(type))) {
            // 不跳转
          
        }
        else if ("6"
                .equals((type == null || type.isEmpty()) ? "" : InOutDetailAdapter
                        .resolveOrderCategory(type))) {
            // 消费退单
            adapter.extras.putString("OUR_TYP", "6");
            adapter.extras.putString("ORD_NO", ordNo);
            // Refund opens the same screen as consumption, told apart by CONSUMER_TYPE 1.
            adapter.extras.putString("CONSUMER_TYPE", "1");
            Intent intent = new Intent(adapter.context,
                    DetailsConsumerQueryActivity.class);
            intent.putExtras(adapter.extras);
            adapter.context.startActivity(intent);
        }
    }

}
