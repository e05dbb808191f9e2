/*
 * Handles the reply to the supported-bank limits request sent when the no-card recharge screen
 * opens. On success it stores the limits through PayUiUtils.saveLimits; otherwise it shows the
 * server message or a network error. In each case the activity's loading dialog is hidden if it is
 * showing.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.PayUiUtils;

import org.json.JSONObject;

/**
 * 支持银行卡限额回调
 *
 */
final class NoCardBankCallback implements ResponseCallback
{
	 final RechargeNoCardActivity activity;

	 NoCardBankCallback(RechargeNoCardActivity rechargenocardactivity)
{
    super();
    activity = rechargenocardactivity;
}

@Override
public final void onResponse(Object obj)
{
    // A null response is treated as a network failure.
    if (obj != null)
    {
        JSONObject jsonobject = (JSONObject) obj;
        JSONObject responseHeaderJson = (JSONObject) jsonobject.opt("responseHeader");
        JSONObject bodyJson = (JSONObject) jsonobject.opt("body");
        // RSP_CD "000000" is the only success code; the reply must carry a responseHeader object
        // in every non-null case.
        if ("000000".equals(responseHeaderJson.opt("RSP_CD")))
        {
            if (activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.hide();
            }
           // 保存银行卡限额
            PayUiUtils.saveLimits(bodyJson);
        }else
        {
            if (activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.hide();
            }
            activity.showToast(responseHeaderJson.opt("RSP_MSG").toString());
        }
    }else
    {
        if (activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.hide();
        }
        activity.showToast(R.string.network_not_work);
    }
}

}
