/*
 * A row of dots marking which carousel page is shown: init builds one dot per page and
 * setCurrentItem highlights one of them.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

public class AdvLineIndicator extends LinearLayout {
	
	private Context context;

	public AdvLineIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void init(int childCount) {
		this.removeAllViews();
		// With zero or one page no dots are built, and setCurrentItem then returns at once.
		if (childCount <= 1){
			return;
		}
		
		for (int i = 0; i < childCount; i ++) {
			View view = new View(getContext());			
			view.setBackgroundResource(R.drawable.dot_normal);
			// Each dot is 8 dp square with 8 dp on each side, so it takes 24 dp of width.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PayUiUtils.dpToPx(context, 8f), PayUiUtils.dpToPx(context, 8f));
			layoutParams.setMargins(PayUiUtils.dpToPx(context, 8f), 0, PayUiUtils.dpToPx(context, 8f), 0);
			view.setLayoutParams(layoutParams);
			this.addView(view);
		}
	}
	
	public void setCurrentItem(int position) {
		int childCount = getChildCount();
		if (childCount == 0) {
			return;
		}
		
		for (int i=0; i<childCount; i++) {
			View view = getChildAt(i);
			view.setBackgroundResource(R.drawable.dot_normal);
		}
		
		// position must lie between 0 and childCount - 1, because getChildAt returns null outside
		// that range.
		getChildAt(position).setBackgroundResource(R.drawable.hz_myview_little_point);
	}
}
