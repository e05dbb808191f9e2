/*
 * Click listener whose onClick has an empty body, so a click on a view using it has no effect.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

final class IndianaNoOpClickListener implements View.OnClickListener {

    final IndianaPanicBuy activity;

    IndianaNoOpClickListener(IndianaPanicBuy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
