/*
 * When run, selects position 0 of the contacts list so that it shows from the top.
 */
package com.ralrinia.mobilepay.activity.transfer;

/**
 * 滚动到列表顶部
 */
final class ScrollToTopRunnable implements Runnable {
    final TransferContactsActivity owner;

    ScrollToTopRunnable(final TransferContactsActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.contactsList.setSelection(0);
    }
}
