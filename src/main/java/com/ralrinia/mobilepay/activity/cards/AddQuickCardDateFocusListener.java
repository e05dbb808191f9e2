/*
 * Does the same as AddQuickCardDateClickListener when the expiry field gains focus: hides the
 * keyboard, shows the date picker dialog, hides the day column and restores the stored date.
 * Losing focus does nothing.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

final class AddQuickCardDateFocusListener implements View.OnFocusChangeListener {
    final AddQuickCardActivity activity;

    AddQuickCardDateFocusListener(AddQuickCardActivity active) {
        activity = active;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AddQuickCardActivity.hideKeyboard(activity, v);

            activity.datePicker.show();
            DatePicker dp = AddQuickCardActivity.getDatePicker(activity, (ViewGroup) activity.datePicker
                    .getWindow().getDecorView());
            // hide the day column
            if (dp != null) {
                // The day column is taken as the third child of the picker's first child; each
                // level is null-checked, so a missing child just leaves the column visible.
                if (dp.getChildAt(0) != null) {
                    if (((ViewGroup) dp.getChildAt(0)).getChildAt(2) != null) {
                        ((ViewGroup) dp.getChildAt(0)).getChildAt(2).setVisibility(
                                View.GONE);
                    }

                }
            }
            activity.datePicker.onDateChanged(dp, activity.year, activity.month-1, activity.day);
        }
    }

}
