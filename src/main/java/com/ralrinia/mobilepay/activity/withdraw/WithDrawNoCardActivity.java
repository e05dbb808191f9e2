/*
 * Screen that runs only the base activity's onCreate and sets no layout or listeners of its own.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.os.Bundle;

import com.ralrinia.mobilepay.base.BaseActivity;

public class WithDrawNoCardActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
