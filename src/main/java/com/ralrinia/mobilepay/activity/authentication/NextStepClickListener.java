package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

import com.ralrinia.mobilepay.util.EditTextUtil;

final class NextStepClickListener implements android.view.View.OnClickListener {

    final RealNameAuthenticationAct activity;

    NextStepClickListener(RealNameAuthenticationAct realnameauthenticationact) {
        activity = realnameauthenticationact;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isCardNoValid()) {
            activity.queryCardInfo(EditTextUtil.getTrimmedText(activity.bankCardInput));
        }
    }
}
