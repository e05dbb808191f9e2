/*
 * Fills MyAddressActivity's address form from a load-address reply. A null result means a network
 * failure and shows a toast. With an RSP_CD other than "000000", the address layout is only made
 * visible, and the fields and commit button are left as they were. With "000000", the body's
 * address, phoneNum and userName are copied into the three edit fields, every field is disabled,
 * the commit button is hidden, and the layout is shown.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 读取地址接口响应回调
 */
final class AddressLoadCallback implements ResponseCallback {
    final MyAddressActivity activity;

    AddressLoadCallback(MyAddressActivity activity) {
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
        JSONObject body = (JSONObject) jsonObject.opt("body");
        if (!"000000".equals(head.opt("RSP_CD"))) {
          if (activity.loadingDialog.isShowing()) {
        	  activity.loadingDialog.hide();
          }
          activity.addressVisibleLayout.setVisibility(View.VISIBLE);
        } else {
          if (activity.loadingDialog.isShowing()) {
        	  activity.loadingDialog.hide();
          }
          // optString returns an empty string for a missing key, so a field absent from the body
          // ends up as an empty, disabled text box.
          String address = body.optString("address");
          String phoneNum = body.optString("phoneNum");
          String userName = body.optString("userName");
          
          // Hiding the commit button while every field is disabled means that, on this path, the
          // loaded address can be viewed but not resubmitted.
          activity.commitButton.setVisibility(View.GONE);
          
          // Both branches disable the field. They differ only in whether the text is cleared or
          // set from the reply.
          if(address.equals("")||address==null){
        	  activity.addressEdit.setText("");
        	  activity.addressEdit.setEnabled(false);
          }else {
        	  activity.addressEdit.setText(address);
        	  activity.addressEdit.setEnabled(false);
			}
          if(phoneNum.equals("")||phoneNum==null){
        	  activity.phoneEdit.setText("");
        	  activity.phoneEdit.setEnabled(false);
          }else {
        	  activity.phoneEdit.setText(phoneNum);
        	  activity.phoneEdit.setEnabled(false);
  		  }
          if(userName.equals("")||userName==null){
        	  activity.nameEdit.setText("");
        	  activity.nameEdit.setEnabled(false);
          }else {
        	  activity.nameEdit.setText(userName);
        	  activity.nameEdit.setEnabled(false);
  		  }
          activity.addressVisibleLayout.setVisibility(View.VISIBLE);
        }
      } else {
        if (activity.loadingDialog.isShowing()) {
        	activity.loadingDialog.hide();
        }
        activity.showToast(R.string.network_not_work);
      }
    }
  }
