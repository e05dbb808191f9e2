/*
 * Processes one page of the income and expense list query. Every non-null response first completes
 * both pull indicators and hides the loading dialog. The response then goes one of three ways: its
 * rows are appended to the activity's adapter, the no-data views are shown, or a toast is shown.
 * pullListView, listView, handler, selectedPosition and selectedOffset are static members of
 * InOutDetailActivity, so they are shared state rather than per-instance. For pages after the
 * first, the scroll position is saved there and message 3 is posted to the handler.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Message;
import android.view.View;

import com.ralrinia.mobilepay.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles list query responses for InOutDetailActivity. Only page "1" clears the list on empty
 * results; any other page appends rows and keeps the scroll position.
 */
final class InOutQueryCallback implements com.ralrinia.mobilepay.net.ResponseCallback{
    
    /**
     * Compared only against "1"; any other value is treated as a later page.
     */
    private final String pageNo;
    
    InOutQueryCallback(InOutDetailActivity activity, String pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

	@Override
    public final void onResponse(Object object) {
		// A null response means the network failed. This path ends the pull indicators, closes the
		// dialog and shows a toast.
		if (object == null) {
			InOutDetailActivity.pullListView.onPullDownRefreshComplete();
			InOutDetailActivity.pullListView.onPullUpRefreshComplete();
			//关闭进度框
			if (activity.loadingDialog.isShowing())
			{
				activity.loadingDialog.hide();
			}
			//网络异常
			activity.showToast(R.string.network_not_work);
            return;
        }
		//结束刷新状态
		InOutDetailActivity.pullListView.onPullDownRefreshComplete();
		InOutDetailActivity.pullListView.onPullUpRefreshComplete();
		//关闭进度框
		if (activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.hide();
		}
		// The response must be a JSONObject, or this cast throws ClassCastException.
		JSONObject responseJson = (JSONObject)object;
		JSONObject responseHeaderJson = (JSONObject)responseJson.opt("responseHeader");
		JSONObject bodyJson = (JSONObject)responseJson.opt("body");
        // An empty body on a later page returns without a toast and leaves the existing rows in
        // place.
        if(InOutDetailActivity.isEmptyJson(bodyJson)){
        	if("1".equals(pageNo)){
        		activity.adapter.clearRecords();
        		activity.noDataImage.setVisibility(View.VISIBLE);
        		activity.noDataText.setVisibility(View.VISIBLE);
        	}
        	return;
        }
		// Only the String "000000" counts as success; a numeric RSP_CD value would not equal it
		// and would take the else branch.
		if ("000000".equals(responseHeaderJson.opt("RSP_CD"))) {
			JSONArray inOutListJson;
			try {
				inOutListJson = bodyJson.optJSONArray("RESULT_LIST");
			} catch (Exception e) {
				return;
			}
			// A missing or non-array RESULT_LIST gives null here. Page "1" clears the list and
			// shows the no-data views, while later pages only show a toast.
			if(inOutListJson==null){
				if("1".equals(pageNo)){
					activity.adapter.clearRecords();
					activity.noDataImage.setVisibility(View.VISIBLE);
					activity.noDataText.setVisibility(View.VISIBLE);
                }else{
                	activity.showToast(R.string.hz_notdata);
                }
				InOutDetailActivity.pullListView.onPullDownRefreshComplete();
				InOutDetailActivity.pullListView.onPullUpRefreshComplete();
				return;
			}
			
			// The debit and credit totals are replaced only when the page has at least one row.
			if (inOutListJson.length()>0) {
				//更新合计
				activity.totalDrAmount = bodyJson.optString("ALLDR_AMT");
				activity.totalCrAmount = bodyJson.optString("ALLCR_AMT");
				
				if (inOutListJson.length() > 0) {
					// Every element must be a JSON object, since optJSONObject returns null
					// otherwise and the next line would throw. Each item becomes a map of ten keys
					// appended to the adapter.
					for (int i = 0;; i++) {
						if (i >= inOutListJson.length())
							break;
						JSONObject jsonItem = inOutListJson.optJSONObject(i);
						String orderType = jsonItem.optString("ORD_TYP");
						String bal = jsonItem.optString("BAL");
						String creDt = jsonItem.optString("CRE_DT");
						String oldTxTime = jsonItem.optString("OLD_TX_TM");
						String oldTxDt = jsonItem.optString("OLD_TX_DT");
						String orderSeqNum = jsonItem.optString("ORD_SEQ");
						String dr_amt = jsonItem.optString("DR_AMT");
						String orderNo = jsonItem.optString("ORD_NO");
						String cr_amt = jsonItem.optString("CR_AMT");
						String rdSeqNum = jsonItem.optString("RD_SEQ");
						String rmk = jsonItem.optString("RMK");
						Map<String, String> map = new HashMap<String, String>();
						map.put("ORD_TYP", orderType);
						map.put("BAL", bal);
						map.put("CRE_DT", creDt);
						map.put("DR_AMT", dr_amt);
						map.put("ORD_NO", orderNo);
						map.put("CR_AMT", cr_amt);
						map.put("RMK", rmk);
						map.put("OLD_TX_TM", oldTxTime);
						map.put("OLD_TX_DT", oldTxDt);
						map.put("RD_SEQ", rdSeqNum);
						activity.adapter.addRecord(map);
					}
					// Saves the first visible index and the top offset of the first child, using 0
					// when there is no child, then posts message 3 so the handler can use the
					// saved values.
					if(!"1".equals(pageNo)){
						//保存当前位置到全局变量
						InOutDetailActivity.selectedPosition = InOutDetailActivity.listView.getFirstVisiblePosition();
						View v = InOutDetailActivity.listView.getChildAt(0);
						InOutDetailActivity.selectedOffset = (v == null) ? 0 : v.getTop();
						Message message = InOutDetailActivity.handler.obtainMessage();
						message.what = 3;
						InOutDetailActivity.handler.sendMessage(message);
					}
				}
			} else{
				activity.showToast(R.string.hz_notdata);
			}
		} else {
			// RSP_CD must be present here because toString is called on it. "URM20020" shows the
			// no-data views silently, while other codes also toast RSP_MSG. Neither case clears
			// the adapter.
			if("URM20020".equals(responseHeaderJson.opt("RSP_CD").toString())){
				//没有数据，显示无数据图片
				activity.noDataImage.setVisibility(View.VISIBLE);
				activity.noDataText.setVisibility(View.VISIBLE);
			}else{
				activity.showToast(responseHeaderJson.opt("RSP_MSG").toString());
				//没有数据，显示无数据图片
				activity.noDataImage.setVisibility(View.VISIBLE);
				activity.noDataText.setVisibility(View.VISIBLE);
			}
		}
    }
	
	/**
	 * The activity whose adapter, dialog and no-data views this callback updates.
	 */
	final com.ralrinia.mobilepay.activity.details.InOutDetailActivity activity;
}
