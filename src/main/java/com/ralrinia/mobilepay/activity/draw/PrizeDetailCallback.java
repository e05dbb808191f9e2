/*
 * Fills MyPrizeActivity's prize detail screen from a server reply. A null result or an RSP_CD
 * other than "000000" hides visibleLayout and shows noDataLayout, and only the null case also
 * shows a network toast. On success, the body's lotteryName and orderTime fill the text views and
 * the order number comes from activity.userNo10 rather than the reply. lotteryId picks the prize
 * image, and addressFlag decides whether the address section is hidden.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.util.Log;
import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 中奖详情获取地址信息接口响应回调
 */
final class PrizeDetailCallback implements ResponseCallback {
  final MyPrizeActivity activity;


  PrizeDetailCallback(MyPrizeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object result) {
    if (null != result) {
      if (activity.loadingDialog.isShowing()) {
        activity.loadingDialog.hide();
      }
      JSONObject jsonObject = (JSONObject) result;
      Log.i("TAG=======================",jsonObject.toString());
      JSONObject head = (JSONObject) jsonObject.opt("responseHeader");
      JSONObject body = (JSONObject) jsonObject.opt("body");
      if (!"000000".equals(head.opt("RSP_CD"))) {
        if (activity.loadingDialog.isShowing()) {
          activity.loadingDialog.hide();
        }
        activity.visibleLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.VISIBLE);
      } else {
        if (activity.loadingDialog.isShowing()) {
          activity.loadingDialog.hide();
        }
        String orderTime = body.optString("orderTime");
        String lotteryName = body.optString("lotteryName");
        String lotteryId = body.optString("lotteryId");
        // When addressFlag is "Y", goneView2, goneView3 and addressLayout are hidden and goneView1
        // is shown. For any other value, including a missing flag (an empty string from
        // optString), these views keep their current visibility.
        if("Y".equals(body.optString("addressFlag"))){
        	activity.goneView2.setVisibility(View.GONE);
        	activity.goneView3.setVisibility(View.GONE);
            activity.addressLayout.setVisibility(View.GONE);
            activity.goneView1.setVisibility(View.VISIBLE);
        }
        // Only "10001", "10002" and "10003" change the image. Any other lotteryId leaves
        // orderImage as it was.
        if("10001".equals(lotteryId)){
        	activity.orderImage.setImageResource(R.drawable.detail_watch);
        }
        if("10002".equals(lotteryId)){
        	activity.orderImage.setImageResource(R.drawable.detail_plus);
        }
        if("10003".equals(lotteryId)){
        	activity.orderImage.setImageResource(R.drawable.detail_card);
        }
        activity.appleText.setText(lotteryName);
        activity.timeText.setText(orderTime);
        activity.orderNoText.setText(activity.userNo10);
        activity.visibleLayout.setVisibility(View.VISIBLE);
      }
    } else {
      if (activity.loadingDialog.isShowing()) {
        activity.loadingDialog.hide();
      }
      activity.visibleLayout.setVisibility(View.GONE);
      activity.noDataLayout.setVisibility(View.VISIBLE);
      activity.showToast(R.string.network_not_work);
    }
  }
}
