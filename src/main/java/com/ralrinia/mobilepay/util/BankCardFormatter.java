/*
 * Reformats an EditText's contents as a card number in groups of four characters separated by
 * spaces while the user types. beforeTextChanged counts the spaces in the old text, onTextChanged
 * copies the new text into the shared buffer and decides whether to reformat, and afterTextChanged
 * strips and reinserts spaces, writes the text back and moves the cursor. The formatting flag
 * links the three callbacks in that order.
 */
package com.ralrinia.mobilepay.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class BankCardFormatter implements TextWatcher {
	private final EditText editText;
	int beforeLength = 0;
	int afterLength = 0;
	// 是否添加
	boolean formatting = false;
	// 光标位置
	int cursorPosition = 0;
	// 字符串缓存
	private StringBuffer buffer = new StringBuffer();
	// 以前的空格数
	int spaceCount = 0;

	BankCardFormatter(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (formatting) {
			// 获取光标位置
			cursorPosition = this.editText.getSelectionEnd();
			// 去空格
			for (int i = 0; i < buffer.length();) {
				if (buffer.charAt(i) == ' ') {
					buffer.deleteCharAt(i);
				} else {
					i++;
				}
			}
			int emptyCount = 0;
			// Checking positions 4, 9, 14 and 19 while the buffer grows puts a space after every
			// four characters: "123456789" becomes "1234 5678 9".
			for (int i = 0; i < buffer.length(); i++) {
				if (i == 4 || i == 9 || i == 14 || i == 19) {
					buffer.insert(i, ' ');
					emptyCount++;
				}
			}
			// Only a net gain of spaces moves the cursor, by that many places; typing the fifth
			// digit turns 0 old spaces into 1 and moves the cursor from 5 to 6.
			if (emptyCount > spaceCount) {
				cursorPosition = cursorPosition + (emptyCount - spaceCount);
			}
			String finalStr = buffer.toString(); // 取出新组装的字符串

			// 光标逻辑控制，防止光标位置越界。
			if (cursorPosition > finalStr.length()) {
				cursorPosition = finalStr.length();
			} else if (cursorPosition < 0) {
				cursorPosition = 0;
			}

			this.editText.setText(finalStr);
			// 重置光标位置。
			Editable ea = this.editText.getText();
			if (cursorPosition > ea.length()) {
				cursorPosition = ea.length();
			}
			Selection.setSelection(ea, cursorPosition);
			formatting = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		this.beforeLength = s.length();
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.afterLength = s.length();
		buffer.append(s.toString());
		// Skips formatting when the length is unchanged, when the text has three characters or
		// fewer, or when this call comes from the setText inside afterTextChanged, which runs
		// while formatting is still true; that keeps the rewrite from starting another round.
		if (this.afterLength == this.beforeLength || this.afterLength <= 3
				|| formatting) {
			formatting = false;
		} else {
			formatting = true;
		}
	}
}
