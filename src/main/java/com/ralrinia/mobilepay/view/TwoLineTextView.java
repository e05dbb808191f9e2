/*
 * A TextView with a setText overload that takes two strings and joins them with a line break.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TwoLineTextView extends TextView {
	public TwoLineTextView(Context context) {
		super(context);
	}

	public TwoLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TwoLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * This appends instead of replacing, so each call adds two more lines after any text already
	 * shown.
	 */
	public void setText(String s1, String s2) {
		append(s1 + "\n" + s2);
	}
}
