/*
 * A Runnable that opens the guide screen after the first-start delay, finishes the start page and
 * uses the hold animation for both sides of the switch.
 */
package com.ralrinia.mobilepay;

import android.content.Intent;

final class StartPageToGuideRunnable implements Runnable {

    final StartPageActivity activity;

    StartPageToGuideRunnable(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, StartGuideActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.hold);
    }
}
