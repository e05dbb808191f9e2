package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

final class SubmitAmountListener implements android.view.View.OnClickListener {

    final InputPlayMoneyActivity activity;

    SubmitAmountListener(InputPlayMoneyActivity inputplaymoneyactivity) {
        activity = inputplaymoneyactivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isAmountValid()) {
            activity.showToast("打款认证成功");
            activity.setResult(1033);
            activity.finish();
        }
    }
}
