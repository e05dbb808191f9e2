/*
 * Fills the transfer history list of TransferToAccountResultAct from a server reply. On a 000000
 * code it shows a success toast if accountType is "1". Then, if isJsonEmpty reports the body as
 * not empty, it rebuilds accountAdapter from RESULT_LIST. Rows are added from the last array
 * element to the first, each turned into a map of eight string fields, and the list jumps to its
 * last row when it holds at least three. Failure codes and null replies end in a toast.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.Context;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转账列表查询回调。
 * <ul>
 *   <li>成功：accountType 为 "1" 时显示成功提示；结果非空时清空并倒序填充 accountAdapter，
 *   条数不少于 3 时滚动到底部</li>
 *   <li>失败：显示错误信息</li>
 * </ul>
 *
 * @see TransferToAccountResultAct#isEmptyResult(JSONObject)
 */
class TransferListCallback implements ResponseCallback {
    final TransferToAccountResultAct activity;

    TransferListCallback(TransferToAccountResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (null != response) {
            // The dialog is hidden for every non-null reply before the code is checked.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject json = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            JSONObject responseBody = (JSONObject) json.opt("body");
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG").toString());
            } else {
                // TransferSubmitCallback sets accountType to "1" after a successful submit.
                // accountType must not be null here, because equals is called on it.
                if (activity.accountType.equals("1")) {
                    ToastManager.getInstance().showSuccess((Context) activity);
                }
                // When isJsonEmpty reports the body as empty, the adapter keeps its current rows.
                if (!TransferToAccountResultAct.isJsonEmpty(responseBody)) {
                    // The adapter is cleared before refilling, so a repeated reply replaces the
                    // rows instead of appending duplicates.
                    activity.accountAdapter.clear();
                    JSONArray resultList = responseBody.optJSONArray("RESULT_LIST");
                    // For example, with RESULT_LIST [A, B, C], i runs 2, 1, 0, so C is added first
                    // and A last. RESULT_LIST must be present, because its length is read without
                    // a null check.
                    for (int i = resultList.length() - 1; i >= 0; i--) {
                        JSONObject json1 = resultList.optJSONObject(i);
                        // A new map is built per row, keyed by the server's own field names.
                        Map<String, String> map = new HashMap<String, String>();
                        String ORD_TIME = json1.optString("ORD_TIME");
                        String ICON = json1.optString("ICON");
                        String ORD_TYP = json1.optString("ORD_TYP");
                        String ORD_DT = json1.optString("ORD_DT");
                        String ORD_NO = json1.optString("ORD_NO");
                        String ORD_AMT = json1.optString("ORD_AMT");
                        String ORD_STS = json1.optString("ORD_STS");
                        String REMARK = json1.optString("REMARK");
                        map.put("ORD_TIME", ORD_TIME);
                        map.put("ICON", ICON);
                        map.put("ORD_TYP", ORD_TYP);
                        map.put("ORD_DT", ORD_DT);
                        map.put("ORD_NO", ORD_NO);
                        map.put("ORD_AMT", ORD_AMT);
                        map.put("ORD_STS", ORD_STS);
                        map.put("REMARK", REMARK);
                        activity.accountAdapter.addRecord(map);
                    }
                    // With three rows the selection is index 2, the last row. With one or two rows
                    // no scroll is made.
                    if (activity.accountAdapter.getCount() >= 3) {
                        activity.accountList.setSelection(activity.accountAdapter.getCount() - 1);
                    }
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
