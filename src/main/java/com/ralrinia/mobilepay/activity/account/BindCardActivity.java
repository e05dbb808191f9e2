/*
 * Activity that runs only the base class's onCreate and sets no layout of its own.
 */
package com.ralrinia.mobilepay.activity.account;

import android.os.Bundle;

import com.ralrinia.mobilepay.base.BaseActivity;

public class BindCardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
