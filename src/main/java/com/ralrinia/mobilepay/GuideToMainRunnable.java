/*
 * A Runnable that leaves the guide screen for MainActivity, and is posted with a delay and
 * cancelled through the same handler. It starts the main screen, finishes the guide so Back does
 * not return to it, then sets the fade and exit animations for that switch.
 */
package com.ralrinia.mobilepay;

import android.content.Intent;

import com.ralrinia.mobilepay.fragment.MainActivity;

final class GuideToMainRunnable implements Runnable {

    final StartGuideActivity activity;

    GuideToMainRunnable(StartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // The animations are set after finish so they apply to this finishing transition rather
        // than to the default one.
        activity.overridePendingTransition(R.anim.fade,
                R.anim.activity_exit);
    }
}
