/*
 * Turns a finance product list response into adapter rows for FinanceAct. Each RESULT_LIST entry
 * becomes its own HashMap, with server field names renamed to the keys the list and later screens
 * read. Both pull refresh states are ended on any non-null response. requestType 1 is the only
 * value for which a failure or the MCA10017 code clears the list and shows the no-data image.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class FinanceListCallback implements ResponseCallback {
    final FinanceAct activity;
    private final int requestType;

    FinanceListCallback(FinanceAct financeAct, int i) {
        activity = financeAct;
        requestType = i;
    }

    @Override
    public final void onResponse(Object data) {
        if (data != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            JSONObject rep = (JSONObject) data;
            JSONObject rspHead = (JSONObject) rep.opt("responseHeader");
            JSONObject rspBody = (JSONObject) rep.opt("body");

            // Both the pull-down and pull-up states are ended, so the list leaves its refreshing
            // state whichever gesture started this request.
            activity.pullRefreshList.onPullDownRefreshComplete();
            activity.pullRefreshList.onPullUpRefreshComplete();

            if ("000000".equals(rspHead.opt("RSP_CD"))) {
                JSONArray resultList = rspBody.optJSONArray("RESULT_LIST");
                int len = resultList.length();

                JSONObject tmpJSON = null;
                Map<String, String> tmpMap = null;
                for (int i = 0; i < len; i++) {
                    tmpJSON = resultList.optJSONObject(i);
                    tmpMap = new HashMap<String, String>();
                    // PRODUCT_TYPE is stored under both FINANCE_TYPE and PRODUCT_TYPE.
                    // PRODUCT_STATE becomes FINANCE_OPER_TYPE, and FINANCE_GOLD is always an empty
                    // string.
                    tmpMap.put("FINANCE_TYPE", tmpJSON.optString("PRODUCT_TYPE"));
                    tmpMap.put("FINANCE_TITLE", tmpJSON.optString("FUND_PRO_NM"));
                    tmpMap.put("FINANCE_GOLD", "");
                    tmpMap.put("FINANCE_INCOME_RATE", tmpJSON.optString("WEEK_RATE"));
                    tmpMap.put("FINANCE_INVEST_AMOUNT", tmpJSON.optString("MIN_ACCOUNT"));
                    // The deadline is stored under FINANCE_INCOME, so readers must look it up by
                    // that key.
                    tmpMap.put("FINANCE_INCOME", tmpJSON.optString("INVEST_DEADLINE"));
                    tmpMap.put("BALANCE_ACCOUNT", tmpJSON.optString("BALANCE_ACCOUNT"));
                    tmpMap.put("INVEST_SUP_TYPE", tmpJSON.optString("INVEST_SUP_TYPE"));
                    tmpMap.put("PRODUCT_EXPLAIN", tmpJSON.optString("PRODUCT_EXPLAIN"));
                    tmpMap.put("REMARK", tmpJSON.optString("REMARK"));
                    tmpMap.put("EARN_MONEY", tmpJSON.optString("EARN_MONEY"));
                    tmpMap.put("PRODUCT_ID", tmpJSON.optString("FUND_PRO_ID"));
                    tmpMap.put("PRODUCT_TYPE", tmpJSON.optString("PRODUCT_TYPE"));
                    tmpMap.put("FINANCE_OPER_TYPE", tmpJSON.optString("PRODUCT_STATE"));
                    tmpMap.put("PERCENT", tmpJSON.optString("PERCENT"));

                    activity.adapter.addRecord(tmpMap);
                }
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                // MCA10017 is handled apart from other error codes and shows no toast; with
                // requestType 1 the list is emptied and the no-data image shown. Any other code
                // toasts RSP_MSG.
                if ("MCA10017".equals(rspHead.opt("RSP_CD"))) {
                    if (requestType == 1) {
                        activity.noDataImage.setVisibility(View.VISIBLE);
                        activity.adapter.clearRecords();
                    }
                } else {
                    activity.showToast(rspHead.opt("RSP_MSG").toString());
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);

            // On a network failure with requestType 1, the old rows are cleared as well, leaving
            // only the no-data image.
            if (requestType == 1) {
                activity.noDataImage.setVisibility(View.VISIBLE);
                activity.adapter.clearRecords();
            }
        }
    }
}
