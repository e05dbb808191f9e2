/*
 * On click, puts COME = "4" into the activity's shared extras bundle and opens BankLogoActivity
 * for a result under request code 15.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.activity.cards.BankLogoActivity;

/**
 * 点击后打开 BankLogoActivity
 */
final class BankLogoClickListener implements View.OnClickListener {
    final TransferToBankCardInputActivity owner;

    BankLogoClickListener(final TransferToBankCardInputActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.extras.putString("COME", "4");
        owner.openActivityForResultWithExtra(BankLogoActivity.class, null, owner.extras, 15);
    }
}
