/*
 * Click handler on the withdrawal result screen that opens MainActivity and finishes the result
 * screen, so Back does not return to it.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.view.View;

import com.ralrinia.mobilepay.fragment.MainActivity;

final class ResultHomeClickListener implements View.OnClickListener {
    final WithDrawResultActivity activity;

    ResultHomeClickListener(WithDrawResultActivity param) {
        activity = param;
    }

    @Override
    public final void onClick(View view) {
        activity.openActivity(MainActivity.class);
        activity.finish();
    }
}
