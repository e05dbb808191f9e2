/*
 * Click handler that opens BankLogoActivity for a result with request code 15, passing along the
 * add-card screen's extras bundle.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

final class AddCardBankLogoListener implements View.OnClickListener {
    final AddCardActivity activity;

    AddCardBankLogoListener(AddCardActivity active) {
        activity = active;
    }

    @Override
    public final void onClick(View v) {

        activity.openActivityWithBundleForResult(BankLogoActivity.class, activity.extras, 15);
    }

}
