package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

import com.ralrinia.mobilepay.activity.cards.BankLogoActivity;

final class SelectBankClickListener implements android.view.View.OnClickListener {

    final RealNameAuthenticationAct activity;

    SelectBankClickListener(RealNameAuthenticationAct realnameauthenticationact) {
        activity = realnameauthenticationact;
    }

    @Override
    public final void onClick(View v) {
        activity.openActivityWithBundleForResult(BankLogoActivity.class, activity.extras, 100);
    }
}
