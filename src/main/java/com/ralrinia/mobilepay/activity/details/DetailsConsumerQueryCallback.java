/*
 * Handles the consumer order query response. A failing RSP_CD toasts the server's RSP_MSG, an
 * empty body toasts a no-data message, and otherwise the body is bound as a consume or refund
 * order. A null response shows the network error text, and each path hides the loading dialog if
 * it is showing.
 */
package com.ralrinia.mobilepay.activity.details;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class DetailsConsumerQueryCallback implements ResponseCallback {

	final DetailsConsumerQueryActivity activity;

	DetailsConsumerQueryCallback(DetailsConsumerQueryActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onResponse(Object resultObj) {
		if (resultObj != null) {
			JSONObject jsonResult = (JSONObject) resultObj;
			JSONObject resultHead = (JSONObject) jsonResult.opt("responseHeader");
			JSONObject resultBody = (JSONObject) jsonResult.opt("body");

			if (!("000000".equals(resultHead.opt("RSP_CD")))) {
				activity.showToast(resultHead.opt("RSP_MSG").toString());
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}
				// Early returns hide the dialog themselves, so the hide at the end runs only after
				// binding or after the network error.
				return;
			}
			if (InOutDetailActivity.isEmptyJson(resultBody)) {
				activity.showToast("无返回数据");
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}
				return;
			}
			// Only consumerType "0" binds consumer fields; any other value, null included, goes to
			// showRefundOrder.
			if ("0".equals(activity.consumerType)) {
				DetailsConsumerQueryActivity.showConsumeOrder(activity, resultBody);
			} else {
				DetailsConsumerQueryActivity.showRefundOrder(activity, resultBody);
			}
		} else {
			activity.showToast(R.string.network_not_work);
		}
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.hide();
		}
	}

}
