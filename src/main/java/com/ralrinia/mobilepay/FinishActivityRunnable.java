/*
 * A Runnable that closes the start page reached through the given handshake callback, for use as a
 * delayed post after an error toast.
 */
package com.ralrinia.mobilepay;

final class FinishActivityRunnable implements Runnable {

    final HandshakeCallback callback;

    FinishActivityRunnable(HandshakeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.finish();
    }
}
