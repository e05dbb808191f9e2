package com.ralrinia.mobilepay.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one finance product row of FinanceListAdapter, kept in the row tag.
 */
final class FinanceListViewHolder {
	LinearLayout progressLayout;
	TextView progressRateText;
	ProgressBar progressBar;
	RelativeLayout wisdomLayout;
	TextView titleText;
	ImageView iconImage;
	TextView oneLineOneRowText;
	TextView oneLineTwoRowText;
	TextView oneLineThreeRowText;
	TextView oneLineFourRowText;
	TextView twoLineOneRowText;
	TextView twoLineTwoRowText;
	TextView twoLineThreeRowText;
	Button investButton;
}
