/*
 * Applies queued UI updates to FinanceAssetAct according to the message code. Codes 6, 7 and 8
 * each append the one record map carried in obj to the asset adapter. Codes 102 and 103 swap the
 * title arrow icon, and 105 copies titleText into the header. Code 110 empties the list, and any
 * other code is ignored.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.R;

import java.util.Map;

final class FinanceAssetHandler extends Handler {

    final FinanceAssetAct activity;

    FinanceAssetHandler(FinanceAssetAct financeAssetAct) {
        this.activity = financeAssetAct;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 6:
                // 添加数据
                Map<String, String> profitMap = (Map<String, String>) message.obj;
                activity.assetAdapter.addRecord(profitMap);
                break;

            case 7:
                // 添加数据
                Map<String, String> map = (Map<String, String>) message.obj;
                activity.assetAdapter.addRecord(map);
                break;

            case 8:
                // 添加数据
                Map<String, String> hotSellMap = (Map<String, String>) message.obj;
                activity.assetAdapter.addRecord(hotSellMap);
                break;

            // 收起下拉框的图标
            case 102:
                activity.titleIcon.setBackgroundResource(R.drawable.h_zh_title_icon_down);
                break;

            // 展开下拉框的图标
            case 103:
                activity.titleIcon.setBackgroundResource(R.drawable.h_zh_title_icon_up);
                break;

            case 105:
                activity.headerTitle.setText(activity.titleText);
                break;

            case 110:
                activity.assetAdapter.clearRecords();
                // After clearing, the list view's height is recomputed through the activity's
                // static helper, so its size follows the now-empty adapter.
                FinanceAssetAct.setListViewHeight(activity.listView);
                break;

            default:
                break;
        }
    }

}
