/*
 * Add-card button handler on the bank cards list. An unregistered real-name level goes to
 * WeakRealNameAuthenticationActivity with COME "5", and any other level goes straight to
 * AddCardActivity with ISAUTH "FALSE", both with request code 23.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.util.RealNameLevels;

final class BankCardsAuthListener implements View.OnClickListener {
    final BankCardsActivity activity;

    BankCardsAuthListener(BankCardsActivity active) {
        activity = active;
    }

    @Override
    public final void onClick(View v) {
        if (RealNameLevels.isUnregistered(activity.authState)) {
            // These keys are written into the activity's own extras bundle, so they stay set for
            // any later launch that reuses it.
            activity.extras.putString("COME", "5");
            activity.openActivityWithBundleForResult(
                    WeakRealNameAuthenticationActivity.class, activity.extras,
                    23);
        } else {
            activity.extras.putString("ISAUTH", "FALSE");
            activity.openActivityWithBundleForResult(AddCardActivity.class,
                    activity.extras,
                    23);
        }

    }

}
