/*
 * A click listener whose onClick does nothing, so clicks on the view it is set on have no effect.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

/**
 * FinanceMsgNoopClickListener
 */
final class FinanceMsgNoopClickListener implements View.OnClickListener  {

    final FinanceMsgAct activity;

    FinanceMsgNoopClickListener(FinanceMsgAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {}
}
