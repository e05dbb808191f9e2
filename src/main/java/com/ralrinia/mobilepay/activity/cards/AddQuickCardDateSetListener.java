/*
 * Receives the chosen date from the picker and stores year, 1-based month and day on the activity.
 * It writes the expiry as MMYY into creditExpiry and as MM/YY into validityEdit.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class AddQuickCardDateSetListener implements
        DatePickerDialog.OnDateSetListener {
    final AddQuickCardActivity activity;

    AddQuickCardDateSetListener(AddQuickCardActivity active) {
        activity = active;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear,
                                int dayOfMonth) {
        String monthString;
        String dayString;
        String yearString;
        activity.year = year;
        // monthOfYear is zero-based, so months 1..9 need a leading zero
        if (monthOfYear < 9) {

            // Both branches store monthOfYear + 1 and differ only in the string; for monthOfYear 2
            // the month is 3 and monthString is "03".
            activity.month = monthOfYear + 1;
            monthString = "0" + activity.month;
        } else {
            activity.month = monthOfYear + 1;
            monthString = String.valueOf(activity.month);
        }
        if (dayOfMonth <= 9) {
            activity.day = dayOfMonth;
            dayString = "0" + activity.day;
        } else {

            activity.day = dayOfMonth;
            dayString = String.valueOf(activity.day);
        }
        // Keeps the last two digits of the year, so a year ending in 27 with monthOfYear 2 gives
        // creditExpiry "0327" and the field text "03/27".
        yearString = String.valueOf(activity.year).substring(String.valueOf(activity.year).length() - 2, String.valueOf(activity.year).length());
        activity.creditExpiry = monthString + yearString;
        activity.validityEdit.setText(monthString + "/" + yearString);


    }

}
