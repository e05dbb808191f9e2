/*
 * Re-pays a pending order: copies the order fields from the activity into its extras bundle and
 * starts a separate SDK activity by explicit component name with request code 600. If starting
 * throws, such as when that package is not installed, a toast asks the user to install the SDK.
 */
package com.ralrinia.mobilepay.activity.details;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ralrinia.mobilepay.R;

final class PayAgainClickListener implements View.OnClickListener {

    final DetailsPendOrdersQueryActivity activity;

    PayAgainClickListener(DetailsPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // 跳转到sdk进行订单重新支付
        ComponentName componentName = null;
        // The activity's own bundle is changed in place, so these keys stay in its extras after
        // the click; cardAction and doSwip are the same on every click.
        activity.extras.putString("cardAction", "payAgain");
        activity.extras.putString("USRID", activity.userId);
        activity.extras.putString("USRNO", activity.userNo);
        activity.extras.putString("CREDT", activity.createDate);
        activity.extras.putString("CRETM", activity.createTime);
        activity.extras.putString("partner_name", activity.merchantName);
        activity.extras.putString("product_name", activity.productName);
        activity.extras.putString("ORDNO", activity.orderNo);
        activity.extras.putString("MERORDNO", activity.merchantOrderNo);
        activity.extras.putDouble("total_amount", activity.amount);
        activity.extras.putString("merc_id", activity.mercId);
        activity.extras.putString("mRelNmState", activity.relFlag);
        activity.extras.putBoolean("doSwip", true);
        activity.extras.putString("COMEFROM", "");
        Intent mIntent = null;
        try {
            componentName = new ComponentName("com.ralrinia.mobilepay.sdk",
                    "com.ralrinia.mobilepay.sdk.MixPayMainActivity");
            mIntent = new Intent();
            mIntent.putExtras(activity.extras);
            mIntent.setComponent(componentName);
            // 600 is the request code the activity's result handling receives for this launch.
            activity.startActivityForResult(mIntent, 600);
        } catch (Exception e) {
            activity.showToast(R.string.TOAST_INSTALL_SDK);
        }

    }

}
