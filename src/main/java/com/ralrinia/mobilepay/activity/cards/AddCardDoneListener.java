/*
 * Closes the add-card screen once the success hint is dismissed, returning result 17 when the
 * activity's comes field equals "Recharge" and 100 otherwise.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class AddCardDoneListener implements ToastCallback {
    final AddCardCallback owner;

    AddCardDoneListener(AddCardCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        if ("Recharge".equals(owner.activity.comes)) {
            owner.activity.setResult(17);
            owner.activity.finish();
        } else {
            owner.activity.setResult(100);
            owner.activity.finish();
        }
    }
}
