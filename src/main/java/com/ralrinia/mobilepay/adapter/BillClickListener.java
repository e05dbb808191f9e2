/*
 * Opens the detail screen for a tapped bill row. It reads order fields from the row map and
 * resolves the type code with the same QUERY_TYPE fallback that BillAdapter uses. It then writes
 * those fields into the adapter's extras bundle and starts a detail activity with the adapter's
 * context. Pay codes open the consumer screen with CONSUMER_TYPE "0", and codes 6, 42 and 44 open
 * it with "1". Any other code does nothing.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Intent;
import android.view.View;

import com.ralrinia.mobilepay.activity.details.DetailsConsumerQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsRechargeQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsTransferAccPayQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsWithdrawQueryActivity;

import java.util.Map;

final class BillClickListener implements View.OnClickListener {

	/**
	 * A raw Map; each value is turned into a string with toString.
	 */
	private final Map map;
    /**
     * The transfer flag taken from the row; it is forwarded only for type 3.
     */
    private final String TRC_FLG;
    /**
     * Supplies the context used to start activities and the extras bundle the fields are written
     * into.
     */
    final BillAdapter adapter;

    BillClickListener(BillAdapter billadapter, Map map1, 
            String s)
    {
        adapter = billadapter;
        map = map1;
        TRC_FLG = s;
    }

	@Override
	public void onClick(View view) {

		// All six keys, mUserID among them, are read before branching, so each must be present
		// even when the chosen branch does not use it.
		String QUERY_TYPE = map.get("QUERY_TYPE").toString();
		String ORD_NO = map.get("ORD_NO").toString();
		String OUR_TYP = map.get("OUR_TYP").toString();
		String CRE_DT = map.get("CRE_DT").toString();
		String ORD_STS = map.get("ORD_STS").toString();
		String mUserID = map.get("mUserID").toString();
		
		// The same empty-type fallback as BillAdapter, so the opened screen matches the row's
		// label.
		if ("".equals(OUR_TYP)
				|| OUR_TYP == null) {
			OUR_TYP = QUERY_TYPE;
		}
		if (OUR_TYP.equals("4")) {// 充值
			
			// The puts go into the adapter's bundle, which lives across clicks, so keys from an
			// earlier click remain beside these.
			adapter.extras.putString("OUR_TYP", OUR_TYP);
			adapter.extras.putString("ORD_NO", ORD_NO);// 交易单号
			adapter.extras.putString("CRE_DT", CRE_DT); // 日期
			adapter.extras.putString("ORD_STS", ORD_STS);// 状态码

			Intent intent = new Intent(adapter.context,
					DetailsRechargeQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);

		} else if ("2".equals(OUR_TYP)) {// 提现

			adapter.extras.putString("OUR_TYP", OUR_TYP);
			adapter.extras.putString("ORD_NO", ORD_NO);
			adapter.extras.putString("CRE_DT", CRE_DT);
			adapter.extras.putString("ORD_STS", ORD_STS);
			// Withdraw, transfer and pay pass mUserID; recharge does not.
			adapter.extras.putString("mUserID", mUserID);

			Intent intent = new Intent(adapter.context,
					DetailsWithdrawQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} else if("3".equals(OUR_TYP)){
			adapter.extras.putString("TRC_FLG", TRC_FLG);
			adapter.extras.putString("OUR_TYP", OUR_TYP);
			adapter.extras.putString("ORD_NO", ORD_NO);
			adapter.extras.putString("CRE_DT", CRE_DT);
			adapter.extras.putString("ORD_STS", ORD_STS);
			adapter.extras.putString("mUserID", mUserID);

			Intent intent = new Intent(adapter.context,
					DetailsTransferAccPayQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		}else if ("1".equals(OUR_TYP) || "41".equals(OUR_TYP) || "43".equals(OUR_TYP)) {// 支付

			adapter.extras.putString("OUR_TYP", OUR_TYP);
			adapter.extras.putString("ORD_NO", ORD_NO);
			adapter.extras.putString("CRE_DT", CRE_DT);
			adapter.extras.putString("ORD_STS", ORD_STS);
			adapter.extras.putString("mUserID", mUserID);
			// CONSUMER_TYPE tells the shared consumer screen which case it shows: "0" here for pay
			// codes, "1" for codes 6, 42 and 44.
			adapter.extras.putString("CONSUMER_TYPE", "0");

			Intent intent = new Intent(adapter.context,
					DetailsConsumerQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} else if ("6".equals(OUR_TYP) || "42".equals(OUR_TYP) || "44".equals(OUR_TYP)) {

			// Only the order number, type and CONSUMER_TYPE are put here; ORD_STS and the other
			// keys keep whatever an earlier click left in the bundle.
			adapter.extras.putString("ORD_NO", ORD_NO);
			adapter.extras.putString("OUR_TYP", OUR_TYP);
			adapter.extras.putString("CONSUMER_TYPE", "1");

			Intent intent = new Intent(adapter.context,
					DetailsConsumerQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} 
	}
}
