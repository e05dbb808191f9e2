/*
 * Applies UI changes to FinanceRofitTotalAct on the handler's thread, chosen by msg.what. Values
 * 10 and 15 set the title icon up or down, 11 copies title into titleContent, 12 clears the
 * adapter, and 13 appends one record. Any other value is ignored.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralrinia.mobilepay.R;

import java.util.Map;

/**
 * FinanceRofitTotalHandler
 */
final class FinanceRofitTotalHandler extends Handler  {

    final FinanceRofitTotalAct activity;

    FinanceRofitTotalHandler(FinanceRofitTotalAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                activity.titleIcon.setBackgroundResource(R.drawable.h_zh_title_icon_up);
                break;
            case 15:
                activity.titleIcon.setBackgroundResource(R.drawable.h_zh_title_icon_down);
                break;
            case 11:
                activity.titleContent.setText(activity.title);
                break;
            case 12:
                activity.adapter.clearRecords();
                break;
            case 13:
                activity.noDataIcon.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.GONE);
                // For 13, obj must hold a Map<String, String>. The no-data views are hidden first.
                // The finance layout is updated and the list height refitted after every record,
                // because each message carries only one.
                Map<String, String> map = (Map<String, String>) msg.obj;
                activity.adapter.addRecord(map);
                activity.updateFinanceLayout(map);
                FinanceRofitTotalAct.fitListViewHeight(activity.rofitListView);
                break;
        }
    }
}
