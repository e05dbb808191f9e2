/*
 * Converts an amount string into uppercase Chinese financial numerals. The amount is rounded to
 * fen, and its digits are emitted from right to left with their units.
 */
package com.ralrinia.mobilepay.util;

import java.math.BigDecimal;

/**
 * 中文大写金额转换工具
 */
public final class ChineseAmountFormatter {

	private static final String[] chineseDigits = new String[] { "零", "壹",
			"贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };
	private static final String[] chineseUnits = new String[] { "分", "角", "元",
			"拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾",
			"佰", "仟" };

	/**
	 * Null, empty or unparseable input is treated as zero and yields "零元整". Parsing goes through a
	 * double, so the exact binary value is later rounded half-up to fen.
	 */
	public static String toChineseAmount(String amountString) {
		String result;
		if (amountString == null || amountString.isEmpty()) {
			result = formatChineseAmount(new BigDecimal(0));
		} else {
			BigDecimal amount = new BigDecimal(0);
			try {
				Double am = Double.parseDouble(amountString);
				amount = new BigDecimal(am);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			result = formatChineseAmount(amount);
		}
		return result;
	}

	private static String formatChineseAmount(BigDecimal amount) {
		StringBuffer result = new StringBuffer();

		int signum = amount.signum();
		if (signum == 0) {
			return "零元整";
		}

		// The amount is converted to a count of fen; for example, -12.30 becomes 1230, and its
		// sign is kept in signum.
		long number = amount.movePointRight(2)
				.setScale(0, BigDecimal.ROUND_HALF_UP).abs().longValue();
		long scale = number % 100;
		int numUnit = 0;
		int numIndex = 0;
		boolean getChinese = false;
		// With no fen or jiao, digits start at the 元 unit and "整" is appended at the end.
		if (scale <= 0) {
			numIndex = 2;
			number = number / 100;
			getChinese = true;
		}
		// A zero fen digit is dropped, so digits start at 角. For example, 1230 becomes 123, which
		// reads 叁角, then 贰元, then 壹拾, giving 壹拾贰元叁角.
		if ((scale > 0) && (!(scale % 10 > 0))) {
			numIndex = 1;
			number = number / 10;
			getChinese = true;
		}
		int zeroSize = 0;
		while (true) {
			if (number <= 0) {
				break;
			}
			numUnit = (int) (number % 10);
			if (numUnit > 0) {
				// If the three digits below this 仟 are all zero, the 万 or 亿 unit was skipped there
				// and is inserted here.
				if ((numIndex == 9) && (zeroSize >= 3)) {
					result.insert(0, chineseUnits[6]);
				}
				if ((numIndex == 13) && (zeroSize >= 3)) {
					result.insert(0, chineseUnits[10]);
				}
				result.insert(0, chineseUnits[numIndex]);
				result.insert(0, chineseDigits[numUnit]);
				getChinese = false;
				zeroSize = 0;
			} else {
				++zeroSize;
				// getChinese ensures that a run of zeros emits only one 零 and that zeros right
				// after a skipped fraction emit none.
				if (!(getChinese)) {
					result.insert(0, chineseDigits[numUnit]);
				}
				if (numIndex == 2) {
					if (number > 0) {
						result.insert(0, chineseUnits[numIndex]);
					}
				} else if (((numIndex - 2) % 4 == 0)
						&& (number % 1000 > 0)) {
					result.insert(0, chineseUnits[numIndex]);
				}
				getChinese = true;
			}

			number = number / 10;
			++numIndex;
		}

		if (signum == -1) {
			result.insert(0, "负");
		}
		if (scale <= 0) {
			result.append("整");
		}
		return result.toString();
	}
}
