/*
 * Watches the card number field and keeps the clear and next buttons in step with whether it holds
 * any text; only onTextChanged does work.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralrinia.mobilepay.R;

final class AddCardTextWatcher implements TextWatcher {
    final AddCardActivity activity;

    AddCardTextWatcher(AddCardActivity active) {
        activity = active;
    }

    @Override
    public final void afterTextChanged(Editable e) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {

        // Non-empty text shows the clear button and enables next with the red background. Empty
        // text hides clear and disables next with the grey hz_btn_state2 background, so next
        // cannot be pressed on an empty field.
        if (s.length() > 0) {
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
        } else {
            activity.deleteButton.setVisibility(View.GONE);
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }

    }

}
