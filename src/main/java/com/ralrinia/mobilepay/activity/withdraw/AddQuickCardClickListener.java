/*
 * Click handler on the withdrawal card list that opens the quick-card screen, first writing COME
 * and CARDTYPE into the shared extras bundle.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.view.View;

import com.ralrinia.mobilepay.activity.cards.AddQuickCardActivity;

final class AddQuickCardClickListener implements View.OnClickListener {
    final WithdrawCardsActivity activity;

    AddQuickCardClickListener(WithdrawCardsActivity param) {
        activity = param;
    }

    @Override
    public final void onClick(View view) {
        // These keys stay in the activity's shared extras, so any later launch that reuses the
        // bundle also carries them.
        activity.extras.putString("COME", "2");
        activity.extras.putInt("CARDTYPE", 0);
        activity.openActivityForResultWithExtra(AddQuickCardActivity.class, null, activity.extras, 17);
    }
}
