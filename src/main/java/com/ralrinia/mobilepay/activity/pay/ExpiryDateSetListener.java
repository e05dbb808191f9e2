/*
 * Stores the chosen date in the activity's picker fields, turning the month one-based. It writes
 * the card expiry as MMYY into expiryDate and shows it as MM/YY in the validity field.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {
	final QuickPayInputActivity activity;

	ExpiryDateSetListener(QuickPayInputActivity quickPayInputActivity) {
		activity = quickPayInputActivity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		activity.pickerYear = year;
		String modeMonth;
		// 月份从0开始，补足两位
		if (monthOfYear < 9) {
			activity.pickerMonth = monthOfYear + 1;
			modeMonth = "0" + activity.pickerMonth;
		} else {
			activity.pickerMonth = monthOfYear + 1;
			modeMonth = String.valueOf(activity.pickerMonth);
		}
		String modeDay;
		if (dayOfMonth <= 9) {
			activity.pickerDay = dayOfMonth;
			modeDay = "0" + activity.pickerDay;
		} else {
			activity.pickerDay = dayOfMonth;
			modeDay = String.valueOf(activity.pickerDay);
		}
		// Keeps the last two digits of the year. With month 3 and a year ending in 29, expiryDate
		// becomes "0329" and the field shows "03/29".
		String format = String.valueOf(activity.pickerYear).substring(
			String.valueOf(activity.pickerYear).length() - 2, String.valueOf(activity.pickerYear).length());

		activity.expiryDate = modeMonth + format;
		activity.cardValidityEdit.setText(modeMonth + "/" + format);

	}
}
