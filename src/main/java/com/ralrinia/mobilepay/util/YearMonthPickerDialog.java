/*
 * A date picker dialog that lets the user choose only a year and month. The day is fixed at 1 when
 * the dialog is built, and the title shows the year and the one-based month with localized
 * suffixes and is refreshed on every change. show() searches the window's view tree for the
 * DatePicker and hides its day field.
 */
package com.ralrinia.mobilepay.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;

public final class YearMonthPickerDialog
    extends DatePickerDialog {

  public YearMonthPickerDialog(Context context, OnDateSetListener listener,
      int year, int month) {
    super(context, listener, year, month, 1);
    // month is zero-based as in DatePickerDialog, so month 0 appears as 1 in the title.
    setTitle(year + context.getString(R.string.YEAR) + (month + 1)
        + context.getString(R.string.MONTH));
  }

  private DatePicker findDatePicker(ViewGroup group) {
    if (group != null) {
      for (int i = 0, j = group.getChildCount(); i < j; i++) {
        View child = group.getChildAt(i);
        if (child instanceof DatePicker) {
          return (DatePicker) child;
        } else if (child instanceof ViewGroup) {
          // A depth-first search returns the first DatePicker in child order, or null if the tree
          // has none.
          DatePicker result = findDatePicker((ViewGroup) child);
          if (result != null)
            return result;
        }
      }
    }
    return null;
  }

  @Override
  public void onDateChanged(DatePicker view, int year, int month, int day) {
    super.onDateChanged(view, year, month, day);
    // Strings come from the application context because the constructor's Context is not kept.
    setTitle(year + AndroidApplication.getAppContext().getString(R.string.YEAR)
        + (month + 1) + AndroidApplication.getAppContext().getString(R.string.MONTH));
  }

  @Override
  public void show() {
    // The search runs after super.show() so the dialog's content views already exist.
    super.show();
    DatePicker mDatePicker = findDatePicker((ViewGroup) this.getWindow()
        .getDecorView());
    if (mDatePicker != null) {
      // 隐藏DatePicker中的日字段
      int dayId = mDatePicker.getResources().getIdentifier("day", "id", "android");
      View dayView = dayId != 0 ? mDatePicker.findViewById(dayId) : null;
      if (dayView != null) {
        dayView.setVisibility(View.GONE);
      }
    }
  }

}
