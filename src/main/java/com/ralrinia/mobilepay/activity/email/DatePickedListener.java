/*
 * Receives the date chosen in the system date picker opened through DatePickerClickListener and
 * writes it back into PrepareTransferImageActivity. A display form goes into idDateText and a
 * submit form into idDateValue, and the confirm button is enabled with the red background.
 */
package com.ralrinia.mobilepay.activity.email;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.ralrinia.mobilepay.R;

/**
 * 调用系统时间控件后触发
 *
 */
final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
	DatePickedListener(DatePickerClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker reports monthOfYear zero-based (January is 0), and it is passed to formatDate
		// unchanged.
		Log.e("Date", "year=" + year + ",month=" + monthOfYear + ",day=" + dayOfMonth);
		// formatDate is called twice: with true for the shown text, and with false for the value that
		// is submitted later.
		parentListener.activity.idDateText
				.setText(PrepareTransferImageActivity.formatDate(parentListener.activity, year, monthOfYear, dayOfMonth, true));
		parentListener.activity.idDateValue = PrepareTransferImageActivity.formatDate(parentListener.activity, year, monthOfYear, dayOfMonth, false);
		parentListener.activity.confirmButton.setEnabled(true);
		parentListener.activity.confirmButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
	}

	final DatePickerClickListener parentListener;
}
