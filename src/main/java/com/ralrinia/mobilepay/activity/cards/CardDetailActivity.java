/*
 * An activity whose onCreate only calls BaseActivity's; it sets no layout of its own.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.os.Bundle;

import com.ralrinia.mobilepay.base.BaseActivity;

public class CardDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
