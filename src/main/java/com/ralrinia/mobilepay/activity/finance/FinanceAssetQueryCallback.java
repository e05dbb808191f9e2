/*
 * Fills FinanceAssetAct's asset list from one page of a product query response. On RSP_CD "000000"
 * it hides the no-data image and converts each RESULT_LIST entry into a map of display keys. Each
 * map is appended to assetAdapter, the list height is refitted, and on page 1 the scroll view
 * returns to the top. On "MCA10017" for page 1 it clears the list and shows the no-data image
 * instead. A null response shows the network toast.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FinanceAssetQueryCallback
 */
final class FinanceAssetQueryCallback implements ResponseCallback {

    final FinanceAssetAct activity;

    /**
     * The page number of the request this callback answers. Only the value 1 scrolls to the top or
     * resets the list on MCA10017.
     */
    private final int pageIndex;

    FinanceAssetQueryCallback(FinanceAssetAct activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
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

            if ("000000".equals(responseHeader.opt("RSP_CD"))) {// 交易成功

                // The image is hidden for every success code, even when RESULT_LIST turns out to
                // hold no entries.
                this.activity.noDataImage.setVisibility(View.GONE);// 隐藏无数据显示视图

                final JSONArray dataSource = body.optJSONArray("RESULT_LIST");
                final int length = dataSource.length();
                // Rows are appended to what the adapter already holds, so entries from earlier
                // pages stay in the list.
                for (int i = 0; i < length; i++) {
                    JSONObject data1 = dataSource.optJSONObject(i);// 返回的数据
                    Map<String, String> map = new HashMap<String, String>();// 存放的集合
                    // Several source fields are stored under two keys each: ProductType,
                    // ProductId, Yield, Amount and ProductStatus. Code reading either key gets the
                    // same string. org.json's optString yields "" for any field the entry lacks.
                    map.put("FINANCE_TYPE", data1.optString("ProductType"));
                    map.put("FINANCE_TITLE", data1.optString("ProductName"));// 产品名称
                    map.put("FINANCE_INCOME", "FINANCE_INCOME");
                    map.put("ONE_LIEN_ONE_ROW", data1.optString("Amount"));
                    map.put("ONE_LIEN_TWO_ROW", data1.optString("ExpectAmount"));
                    map.put("ONE_LIEN_THREE_ROW", data1.optString("Yield"));
                    map.put("TotalProfit", data1.optString("TotalProfit"));
                    map.put("FINANCE_INCOME_RATE", data1.optString("Yield"));
                    map.put("Amount", data1.optString("Amount"));
                    map.put("YestdayProfit", data1.optString("YestdayProfit"));
                    map.put("ProductId", data1.optString("ProductId"));// 产品ID
                    map.put("PRODUCT_ID", data1.optString("ProductId"));// 产品ID
                    map.put("PRODUCT_CODE", data1.optString("PRODUCT_CODE"));
                    map.put("PRODUCT_Status", data1.optString("Status"));
                    map.put("FINANCE_INVEST_AMOUNT", data1.optString("MIN_ACCOUNT"));
                    map.put("FINANCE_INCOME", data1.optString("INVEST_DEADLINE"));
                    map.put("BALANCE_ACCOUNT", data1.optString("BALANCE_ACCOUNT"));
                    map.put("PRODUCT_STATE", data1.optString("ProductStatus"));// 产品状态
                    map.put("FINANCE_OPER_TYPE", data1.optString("ProductStatus"));// 产品状态
                    map.put("INVEST_SUP_TYPE", data1.optString("JYTYPE"));
                    map.put("PRODUCT_EXPLAIN", data1.optString("DESCRIPTION"));
                    map.put("REMARK", data1.optString("REMARK"));// 产品备注
                    map.put("PRODUCT_TYPE", data1.optString("ProductType"));

                    // The contract and interest-period fields are copied unchanged under their own
                    // source names.
                    String HetongNo = data1.optString("HetongNo");// 合同号
                    String Jiafang = data1.optString("Jiafang");
                    String Jfdbr = data1.optString("Jfdbr");
                    String FundCompany = data1.optString("FundCompany");// 基金公司名称
                    String InterestBegin = data1.optString("InterestBegin");// 计息开始日期
                    String InterestEnd = data1.optString("InterestEnd");// 计息截止日期
                    map.put("HetongNo", HetongNo);// 合同号
                    map.put("Jiafang", Jiafang);
                    map.put("Jfdbr", Jfdbr);
                    map.put("FundCompany", FundCompany);// 基金公司名称
                    map.put("InterestBegin", InterestBegin);// 计息开始日期
                    map.put("InterestEnd", InterestEnd);// 计息截止日期
                    this.activity.assetAdapter.addRecord(map);
                }
                // The refit happens once per response, after every row of this page has been
                // added.
                FinanceAssetAct.setListViewHeight(this.activity.listView);
                // Later pages keep the current scroll position, so newly appended rows follow
                // below what the user is viewing.
                if (pageIndex == 1) {
                    this.activity.scrollView.smoothScrollTo(0, 0);
                }
            } else {// 交易失败

                // 关闭进度条
                if (this.activity.loadingDialog.isShowing())
                    this.activity.loadingDialog.hide();

                // Only MCA10017 on page 1 changes the screen. Every other error code, and MCA10017
                // on later pages, closes the dialog without a message.
                if ("MCA10017".equals(responseHeader.opt("RSP_CD")
                        .toString())) {
                    if (pageIndex == 1) {
                        this.activity.scrollView.smoothScrollTo(0, 0);
                        this.activity.noDataImage.setVisibility(View.VISIBLE);
                        this.activity.assetAdapter.clearRecords();
                        // The refit follows clearRecords so the list shrinks to its now empty
                        // content.
                        FinanceAssetAct.setListViewHeight(this.activity.listView);
                    }
                }

            }
        } else {
            // 关闭进度条
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }
            this.activity.showToast(R.string.network_not_work);
        }
    }
}
