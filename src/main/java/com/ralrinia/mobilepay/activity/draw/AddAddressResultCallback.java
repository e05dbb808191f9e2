/*
 * Handles the server reply to an add-address request made from MyAddressActivity. A null result is
 * treated as a network failure and shows a toast. Otherwise the reply's responseHeader decides:
 * any RSP_CD other than "000000" shows RSP_MSG as a toast, and "000000" shows an icon toast whose
 * dismissal opens MainActivity through AddAddressSuccessListener. The loading dialog is hidden, if
 * showing, before any feedback appears.
 */
package com.ralrinia.mobilepay.activity.draw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

/**
 * 添加地址信息接口响应回调
 */
final class AddAddressResultCallback implements ResponseCallback {
    final MyAddressActivity activity;

    AddAddressResultCallback(MyAddressActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
      if (null != result) {
        if (activity.loadingDialog.isShowing()) {
          activity.loadingDialog.hide();
        }
        JSONObject jsonObject = (JSONObject) result;
        JSONObject head = (JSONObject) jsonObject.opt("responseHeader");
        jsonObject.opt("body");
        if (!"000000".equals(head.opt("RSP_CD"))) {
          activity.showToast(head.opt("RSP_MSG").toString());
          if (activity.loadingDialog.isShowing()) {
        	  activity.loadingDialog.hide();
          }
        } else {
          if (activity.loadingDialog.isShowing()) {
        	  activity.loadingDialog.hide();
          }
          // The listener is given this callback rather than the activity and reaches the activity
          // through its activity field when the toast closes.
          ToastManager.getInstance().showIconToast(activity.context, "添加成功", R.drawable.hz_transfer_success_toast_icon,new AddAddressSuccessListener(this));
        }
      } else {
        if (activity.loadingDialog.isShowing()) {
          activity.loadingDialog.hide();
        }
        activity.showToast(R.string.network_not_work);
      }
    }
  }
