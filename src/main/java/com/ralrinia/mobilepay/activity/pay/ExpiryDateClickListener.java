/*
 * On a tap of the expiry field, hides the soft keyboard and shows the year-month picker dialog. It
 * then hides the child at index 2 of the picker's first inner view group and moves the picker to
 * the activity's stored year, month and day.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

final class ExpiryDateClickListener implements View.OnClickListener {
	final QuickPayInputActivity activity;

	ExpiryDateClickListener(QuickPayInputActivity ticketActivity) {
		activity = ticketActivity;
	}

	@Override
	public final void onClick(View view) {
		// Hiding the keyboard is best effort: any exception is swallowed so that the dialog still
		// opens.
		try {
			InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder mImeToken = view.getWindowToken();
			if (mImeToken != null) {
				inputMgr.hideSoftInputFromWindow(mImeToken, 0);
			}
		} catch (Exception mException) {
			// 隐藏键盘失败时忽略
		}
		activity.datePickerDialog.show();

		// findDatePicker searches the dialog's whole view tree and returns null when it finds no
		// DatePicker.
		DatePicker datePicker = activity.findDatePicker((ViewGroup) activity.datePickerDialog.getWindow().getDecorView());
		// Each level is null-checked, so a picker with a different child layout is left unchanged
		// instead of throwing.
		if ((datePicker != null) && (datePicker.getChildAt(0) != null)
				&& (((ViewGroup) datePicker.getChildAt(0)).getChildAt(2) != null)) {
			((ViewGroup) datePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
		}

		// pickerMonth is one-based; the picker takes it zero-based.
		activity.datePickerDialog.onDateChanged(datePicker, activity.pickerYear, activity.pickerMonth - 1, activity.pickerDay);
	}
}
