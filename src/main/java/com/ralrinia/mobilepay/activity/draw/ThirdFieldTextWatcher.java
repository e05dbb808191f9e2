/*
 * Sets addressEntered from MyAddressActivity's address field. The commit button it shares with the
 * name and phone watchers changes only through these three flags.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 地址变化监听器
 */
final class ThirdFieldTextWatcher implements TextWatcher {
    final MyAddressActivity activity;

    ThirdFieldTextWatcher(MyAddressActivity activity) {
      this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    	// When PayUiUtils.and3 returns false for non-empty text, nothing resets the button, so its
    	// earlier state stays. An empty field always forces it disabled with the hz_btn_state2
    	// background.
    	if(editable.length()>0){
    		activity.addressEntered = true;
    		if(PayUiUtils.and3(activity.nameEntered, activity.phoneEntered, activity.addressEntered)){
    			activity.commitButton.setEnabled(true);
    			activity.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
    		}
    		
    	}else {
    		activity.addressEntered = false;
    		activity.commitButton.setEnabled(false);
    		activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    	
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    	// Same handling as afterTextChanged; Android calls both methods for every edit.
    	if(charSequence.length()>0){
    		activity.addressEntered = true;
    		if(PayUiUtils.and3(activity.nameEntered, activity.phoneEntered, activity.addressEntered)){
    			activity.commitButton.setEnabled(true);
    			activity.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
    		}
    	}else {
    		activity.addressEntered = false;
    		activity.commitButton.setEnabled(false);
    		activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
    }
  }
