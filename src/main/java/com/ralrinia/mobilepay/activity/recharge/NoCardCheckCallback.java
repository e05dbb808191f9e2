/*
 * Handles the card-type check sent from the no-card recharge screen's next button. On success it
 * copies the card type, bank name and bank number from the reply into the activity. Only when the
 * type is "0" does it fill rechargeParams, publish them as MAP_RECHARGE in the global params and
 * open RechargePhoneEditActivity with request code 100. Any other type, an error code or a null
 * reply ends in a toast.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;

import org.json.JSONObject;

final class NoCardCheckCallback implements com.ralrinia.mobilepay.net.ResponseCallback
{
	 final RechargeNoCardActivity activity;
    
	 NoCardCheckCallback(RechargeNoCardActivity rechargenocardactivity)
{
    super();
    activity = rechargenocardactivity;
}

@Override
public final void onResponse(Object obj)
{
    if(obj!=null)
    {
    	if (activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.hide();
        }
        JSONObject jsonobject = (JSONObject)obj;
        JSONObject jsonobject1 = (JSONObject)jsonobject.opt("responseHeader");
        JSONObject jsonobject2 = (JSONObject)jsonobject.opt("body");
        if("000000".equals(jsonobject1.opt("RSP_CD")))
        {
        	// The first character of CrdFlg is dropped, so a CrdFlg of "00" becomes "0" and
        	// follows the savings-card path.
        	activity.cardType = jsonobject2.optString("CrdFlg").substring(1);//判断卡类型
        	activity.bankName = jsonobject2.optString("CORG_NM");//银行名称
            activity.bankNo = jsonobject2.optString("CapCorg");//银行编号
            if("0".equals(activity.cardType))//储蓄卡
            {
                //如果储蓄卡
                activity.rechargeParams.put("MONEY", activity.cardAmount);
                // These entries overwrite what the activity's click handler put earlier, so the
                // bank name and number from the reply replace any chosen on screen.
                activity.rechargeParams.put("CARD_NO",  activity.cardNo);
                activity.rechargeParams.put("BANK_NO",  activity.bankNo);
                activity.rechargeParams.put("BANK_NAME",  activity.bankName);
                activity.rechargeParams.put("CARD_TYPE", "0");
                // 储存所有参数
                AndroidApplication.getGlobalParams().put("MAP_RECHARGE", activity.rechargeParams);
                //跳输入手机页面
                activity.openActivityWithBundleForResult(RechargePhoneEditActivity.class, activity.extras, 100);
            }else //非储蓄卡
            {
                activity.showToast("卡类型错误，只能选择借记卡");
            }
        }else{
            activity.showToast(jsonobject1.opt("RSP_MSG").toString());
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
