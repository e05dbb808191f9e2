/*
 * Turns a trade-log query response into rows for FinanceAssetItemAct. A non-"000000" RSP_CD shows
 * RSP_MSG as a toast, and a null response shows the network toast. A missing or empty RESULT_LIST
 * shows the empty view. Otherwise each entry becomes a map with a formatted order time, a signed
 * amount and a result text. The map is appended to tradeLogAdapter, and the list height is
 * refitted once, after the loop.
 */
package com.ralrinia.mobilepay.activity.finance;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FinanceAssetItemQueryCallback
 */
final class FinanceAssetItemQueryCallback implements ResponseCallback  {

    final FinanceAssetItemAct activity;

    FinanceAssetItemQueryCallback(FinanceAssetItemAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        if (data != null) {// 请求数据成功

            // 关闭进度条
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }

            final JSONObject root = (JSONObject) data;
            final JSONObject responseHeader = (JSONObject) root.opt("responseHeader");
            final JSONObject body = (JSONObject) root.opt("body");

            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                // 关闭进度条
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.hide();
                }
                // 不成功
                this.activity.showToast(responseHeader.opt("RSP_MSG").toString());
                return;
            }

            // 获取返回的数据
            final JSONArray RESULT_LIST = body.optJSONArray("RESULT_LIST");
            // A missing array and a zero-length array are handled alike, and neither touches the
            // rows the adapter already holds.
            if (RESULT_LIST == null) {// 数据源为空
                this.activity.showEmptyView();
                return;
            }

            final int length = RESULT_LIST.length();
            if (length == 0) {// 数据源为空
                this.activity.showEmptyView();
                return;
            }

            // Rows are only appended here and the adapter is never cleared first, so successive
            // pages accumulate.
            for (int i = 0; i < length; i++) {
                JSONObject data1 = RESULT_LIST.optJSONObject(i);// 返回的数据
                Map<String, String> map = new HashMap<String, String>();// 存放的集合
                // 日期
                map.put("data_time", DateUtil.formatCstDateTime(data1.optString("ORDER_TIME")));
                String flag = data1.optString("FLAG");
                String status = data1.optString("STATUS");
                final String RESULT;
                final String MONEY;
                // A FLAG of "1" gives a negative amount and the "申购" texts. Any other FLAG,
                // including a missing one (optString gives ""), gives a positive amount and the
                // "赎回" texts. STATUS "1" selects the success text. Example: FLAG "1", STATUS "0",
                // AMOUNT "50.00" gives "-50.00" and "申购失败".
                if ("1".equals(flag)) {
                    MONEY = "-" + data1.optString("AMOUNT");
                    RESULT = "1".equals(status) ? "申购成功" : "申购失败";
                } else {
                    MONEY = "+" + data1.optString("AMOUNT");
                    RESULT = "1".equals(status) ? "赎回成功" : "赎回失败";
                }
                map.put("oper_money", MONEY);
                map.put("oper_result", RESULT);
                this.activity.tradeLogAdapter.addRecord(map);
            }
            // This runs after the loop, so the height is fitted once to all the rows added from
            // this response.
            FinanceAssetItemAct.setListViewHeight(this.activity.tradeLogList);
        } else {// 请求数据失败
            // 关闭进度条
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }
            // On a null response only the network toast is shown, and the list keeps its current
            // rows.
            this.activity.showToast(R.string.network_not_work);
        }
    }
}
