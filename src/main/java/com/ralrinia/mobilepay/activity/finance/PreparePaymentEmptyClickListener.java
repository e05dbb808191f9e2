/*
 * Click listener whose onClick does nothing; it only keeps the PreparePaymentAct it was built with
 * in a field.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

/**
 * 不做任何处理的点击事件类
 */
final class PreparePaymentEmptyClickListener implements View.OnClickListener {

    final PreparePaymentAct activity;

    PreparePaymentEmptyClickListener(PreparePaymentAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

    }
}
