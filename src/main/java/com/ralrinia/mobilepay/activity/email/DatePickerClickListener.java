package com.ralrinia.mobilepay.activity.email;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 点击有效期，弹出系统时间控件
 *
 */
final class DatePickerClickListener implements View.OnClickListener {
	final PrepareTransferImageActivity activity;

	DatePickerClickListener(PrepareTransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(activity, new DatePickedListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
