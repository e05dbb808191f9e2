/*
 * Opens the detail screen for a tapped asset row. It reads the row's map from the asset adapter
 * and copies the values into the activity's shared extras bundle, some under new keys. It then
 * starts FinanceAssetItemAct for a result. The bundle is reused across taps: keys set elsewhere
 * persist, while every key written here is rewritten on each tap, holding null when the row lacks
 * that entry.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 列表选择监听
final class ProfitItemClickListener implements AdapterView.OnItemClickListener {

    final FinanceAssetAct activity;

    ProfitItemClickListener(FinanceAssetAct financeAssetAct) {
        activity = financeAssetAct;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
        Map<String, String> itemMap = activity.assetAdapter.getItemMap(position);
        activity.extras.putString("FINANCE_TITLE", itemMap.get("FINANCE_TITLE"));
        activity.extras.putString("FINANCE_TYPE", itemMap.get("FINANCE_TYPE"));
        // 预期收益以及收益率
        activity.extras.putString("ExpectAmount", itemMap.get("ONE_LIEN_TWO_ROW"));
        activity.extras.putString("FINANCE_INCOME_RATE", itemMap.get("ONE_LIEN_THREE_ROW"));
        activity.extras.putString("TotalProfit", itemMap.get("TotalProfit"));
        activity.extras.putString("Amount", itemMap.get("Amount"));
        activity.extras.putString("YestdayProfit", itemMap.get("YestdayProfit"));
        activity.extras.putString("ProductId", itemMap.get("ProductId"));

        String hetongNo = itemMap.get("HetongNo");
        String jiafang = itemMap.get("Jiafang");
        String jfdbr = itemMap.get("Jfdbr");
        String fundCompany = itemMap.get("FundCompany");
        String interestBegin = itemMap.get("InterestBegin");
        String interestEnd = itemMap.get("InterestEnd");
        activity.extras.putString("HetongNo", hetongNo);
        activity.extras.putString("Jiafang", jiafang);
        activity.extras.putString("Jfdbr", jfdbr);
        activity.extras.putString("FundCompany", fundCompany);
        activity.extras.putString("InterestBegin", interestBegin);
        activity.extras.putString("InterestEnd", interestEnd);

        activity.extras.putString("FINANCE_INVEST_AMOUNT", itemMap.get("FINANCE_INVEST_AMOUNT"));
        activity.extras.putString("PRODUCT_ID", itemMap.get("PRODUCT_ID"));
        activity.extras.putString("PRODUCT_CODE", itemMap.get("PRODUCT_CODE"));
        activity.extras.putString("PRODUCT_STATE", itemMap.get("PRODUCT_STATE"));
        // FINANCE_INCOME is sent twice, once as INVEST_DEADLINE and once under its own name, so
        // the detail screen can read either key.
        activity.extras.putString("INVEST_DEADLINE", itemMap.get("FINANCE_INCOME"));
        activity.extras.putString("FINANCE_INCOME", itemMap.get("FINANCE_INCOME"));
        activity.extras.putString("BALANCE_ACCOUNT", itemMap.get("BALANCE_ACCOUNT"));
        activity.extras.putString("PRODUCT_STATE", itemMap.get("PRODUCT_STATE"));
        activity.extras.putString("FINANCE_OPER_TYPE", itemMap.get("FINANCE_OPER_TYPE"));
        activity.extras.putString("INVEST_SUP_TYPE", itemMap.get("INVEST_SUP_TYPE"));
        activity.extras.putString("PRODUCT_EXPLAIN", itemMap.get("PRODUCT_EXPLAIN"));
        activity.extras.putString("REMARK", itemMap.get("REMARK"));
        activity.extras.putString("PRODUCT_TYPE", itemMap.get("PRODUCT_TYPE"));
        activity.extras.putString("PRODUCT_STATE", itemMap.get("PRODUCT_STATE"));

        // PRODUCT_Status is a different key from PRODUCT_STATE because the case differs, and both
        // are copied.
        activity.extras.putString("PRODUCT_Status", itemMap.get("PRODUCT_Status"));

        // Request code 100 identifies this launch when FinanceAssetItemAct returns; the null
        // argument is passed through unchanged.
        activity.openActivityForResultWithExtra(FinanceAssetItemAct.class, null,
                activity.extras, 100);
    }
}
