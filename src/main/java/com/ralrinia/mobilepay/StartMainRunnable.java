/*
 * A Runnable used when the handshake reply is null. It points the start page's shared intent at
 * MainActivity, opens it, finishes the start page and sets the fade and exit animations.
 */
package com.ralrinia.mobilepay;

import android.content.Intent;

import com.ralrinia.mobilepay.fragment.MainActivity;

final class StartMainRunnable implements Runnable {

    final HandshakeCallback callback;

    StartMainRunnable(HandshakeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.intent = new Intent(callback.activity, MainActivity.class);
        callback.activity.startActivity(callback.activity.intent);
        callback.activity.finish();
        callback.activity.overridePendingTransition(R.anim.fade, R.anim.activity_exit);
    }
}
