/*
 * Does the same work as ExpiryDateClickListener, but when the expiry field gains focus. It hides
 * the keyboard, shows the year-month picker, hides the child at index 2 of the picker's first
 * inner view group, and moves the picker to the stored year, month and day.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

final class ExpiryDateFocusListener implements View.OnFocusChangeListener {
	final QuickPayInputActivity activity;

	ExpiryDateFocusListener(QuickPayInputActivity quickPayInputActivity) {
		activity = quickPayInputActivity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Losing focus does nothing; only gaining focus opens the dialog.
		if (!hasFocus) {
			return;
		}
		// Any failure while hiding the keyboard is ignored, so the dialog still shows.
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

		// The search is depth-first over the dialog's decor view and returns null when no
		// DatePicker exists, a case the check below allows for.
		DatePicker datePicker = activity.findDatePicker((ViewGroup) activity.datePickerDialog.getWindow().getDecorView());

		if ((datePicker != null) && (datePicker.getChildAt(0) != null)
				&& (((ViewGroup) datePicker.getChildAt(0)).getChildAt(2) != null)) {
			((ViewGroup) datePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
		}

		// pickerMonth is one-based; the picker takes it zero-based.
		activity.datePickerDialog.onDateChanged(datePicker, activity.pickerYear, activity.pickerMonth - 1, activity.pickerDay);
	}
}
