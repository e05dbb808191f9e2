/*
 * Opens TransferPayeeAct for a result under request code 9 with the shared extras; there,
 * PayeeItemClickListener returns the chosen payee with result code 1010.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

/**
 * 点击后打开收款人页面
 */
final class OpenPayeeClickListener implements View.OnClickListener {
    final TransferToBankCardInputAct owner;

    OpenPayeeClickListener(final TransferToBankCardInputAct act) {
        owner = act;
    }

    @Override
    public final void onClick(View view) {
        owner.openActivityForResultWithExtra(TransferPayeeAct.class, null, owner.extras, 9);
    }
}
