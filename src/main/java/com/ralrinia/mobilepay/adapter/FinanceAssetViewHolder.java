package com.ralrinia.mobilepay.adapter;

import android.widget.TextView;

/**
 * Caches the views of one finance asset row, kept in the row tag.
 */
final class FinanceAssetViewHolder {
	TextView typeText;
	TextView nameText;
	TextView oneLineOneRowText;
	TextView oneLineTwoRowText;
	TextView oneLineThreeRowText;
	TextView twoLineOneRowText;
	TextView twoLineTwoRowText;
	TextView twoLineThreeRowText;
	TextView dateMsgText;
	TextView rateText;
}
