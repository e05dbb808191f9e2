package com.ralrinia.mobilepay.activity.authentication;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralrinia.mobilepay.R;

final class CardNumberWatcher implements TextWatcher {

    final RealNameAuthenticationAct activity;

    CardNumberWatcher(RealNameAuthenticationAct realnameauthenticationact) {
        activity = realnameauthenticationact;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.cardDeleteButton.setVisibility(View.VISIBLE);
        } else {
            activity.cardDeleteButton.setVisibility(View.GONE);
        }
        if (s.length() > 0) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
