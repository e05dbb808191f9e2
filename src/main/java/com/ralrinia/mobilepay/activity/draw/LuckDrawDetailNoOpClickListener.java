/*
 * Listener for LuckDrawDetailActivity views whose onClick body is empty, so clicks handled by it
 * change nothing.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

final class LuckDrawDetailNoOpClickListener implements View.OnClickListener {

    final LuckDrawDetailActivity activity;

    LuckDrawDetailNoOpClickListener(LuckDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
