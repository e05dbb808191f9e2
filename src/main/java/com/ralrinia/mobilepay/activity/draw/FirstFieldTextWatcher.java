/*
 * Keeps MyAddressActivity's commit button in step with the name field by setting nameEntered.
 * SecondFieldTextWatcher and ThirdFieldTextWatcher do the same with phoneEntered and
 * addressEntered, and all three drive the same button.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 名字变化监听器
 */
final class FirstFieldTextWatcher implements TextWatcher {
    final MyAddressActivity activity;

    FirstFieldTextWatcher(MyAddressActivity activity) {
      this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    	// Non-empty text sets the flag, and when PayUiUtils.and3 over the three flags returns
    	// true, the button is enabled with the red background. If it returns false, the button is
    	// left untouched. Empty text clears the flag and always disables and greys the button.
    	if(editable.length()>0){
    		activity.nameEntered = true;
    		if(PayUiUtils.and3(activity.nameEntered, activity.phoneEntered, activity.addressEntered)){
    			activity.commitButton.setEnabled(true);
    			activity.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
    		}
    		
    	}else {
    		activity.nameEntered = false;
    		activity.commitButton.setEnabled(false);
    		activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    	
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    	// Applies the same rule as afterTextChanged, which Android calls after this method on each
    	// edit.
    	if(charSequence.length()>0){
    		activity.nameEntered = true;
    		if(PayUiUtils.and3(activity.nameEntered, activity.phoneEntered, activity.addressEntered)){
    			activity.commitButton.setEnabled(true);
    			activity.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
    		}
    	}else {
    		activity.nameEntered = false;
    		activity.commitButton.setEnabled(false);
    		activity.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
    }
  }
