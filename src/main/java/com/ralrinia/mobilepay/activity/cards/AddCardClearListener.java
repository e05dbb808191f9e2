/*
 * Clear button handler that empties the card number field and hides the clear button;
 * AddCardTextWatcher shows it again once the field has text.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

final class AddCardClearListener implements View.OnClickListener {
    final AddCardActivity activity;

    AddCardClearListener(AddCardActivity active) {
        activity = active;
    }

    @Override
    public final void onClick(View v) {
        activity.cardNumberEdit.setText("");
        activity.deleteButton.setVisibility(View.GONE);

    }

}
