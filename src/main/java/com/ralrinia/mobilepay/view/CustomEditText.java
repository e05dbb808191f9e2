/*
 * An EditText that shows a clear icon at its right edge only while it is focused and holds text.
 * Tapping the icon empties the field. The view listens to its own focus and text changes to toggle
 * the icon.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import com.ralrinia.mobilepay.R;

public class CustomEditText extends EditText implements OnFocusChangeListener, TextWatcher {
	
	private Drawable clearDrawable;
	
	private boolean focused;
	
	public CustomEditText(Context context) {
		this(context, null);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Index 2 is the right drawable, so one set in the layout takes priority over the default
		// resource.
		clearDrawable = getCompoundDrawables()[2];
		
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.button_sc_line_s);
		}
		
		// setCompoundDrawables uses a drawable's bounds as they are, so the bounds are set to the
		// intrinsic size once here.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		// A later setOnFocusChangeListener call would replace this listener and stop focus from
		// toggling the icon.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (focused) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(hasFocus() && s.length() > 0);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			float x = event.getX();
			// A tap counts when it falls between the total right padding and the plain right
			// padding. With width 600, padding 10, a 40-pixel icon and no drawable padding, x from
			// 550 to 590 clears the text, and onTextChanged then hides the icon.
			boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
			
			if (isInnerWidth) {	
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

}
