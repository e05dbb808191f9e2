/*
 * Blocks its thread for two seconds, then posts AddQuickCardFailRunnable to the UI thread. An
 * interruption is only printed, and the failure is posted anyway.
 */
package com.ralrinia.mobilepay.activity.cards;

final class AddQuickCardDelayRunnable implements Runnable {
    final AddQuickCardActivity activity;

    AddQuickCardDelayRunnable(AddQuickCardActivity active) {
        activity = active;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(2*1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new AddQuickCardFailRunnable(this));


    }

}
