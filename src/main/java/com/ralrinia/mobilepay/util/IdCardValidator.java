/*
 * Checks an identity number of 18 characters; a 15-character number is first widened by inserting
 * "19" after the sixth character and appending a computed check character. isValid requires 17
 * leading digits, a last character equal to the weighted-sum check character (the comparison
 * ignores case, so 'x' matches 'X'), and characters 7 to 14 forming a real yyyyMMdd date between
 * the minimum and the construction time. Both the verdict and the parsed birth date are cached
 * after the first computation.
 */
package com.ralrinia.mobilepay.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证校验工具
 */
public final class IdCardValidator {

	private static final char[] CHECK_CODE = { '1', '0', 'X', '9', '8', '7',
			'6', '5', '4', '3', '2' };

	private static final int[] POWER_LIST = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final Date minBirthDate;

	static {
		minBirthDate = new Date(-2209017600000L); // 1900-01-01 00:00:00 (GMT+8)
	}

	private final String idNumber;

	private Boolean validCache = null;

	private Date birthDate = null;

	private Date now = new Date();

	public IdCardValidator(String idNumber) {
		if (idNumber != null) {
			idNumber = idNumber.trim();
			if (15 == idNumber.length()) {
				StringBuilder sb = new StringBuilder(18);
				sb.append(idNumber.substring(0, 6));
				// Assumes the century "19" for every 15-character number; the check character is
				// then computed over the new 17-character prefix.
				sb.append("19");
				sb.append(idNumber.substring(6));
				sb.append(computeCheckChar(sb));
				idNumber = sb.toString();
			}
		}
		this.idNumber = idNumber;
	}

	private static char computeCheckChar(CharSequence src) {
		int sum = 0;
		// Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
		// check character; a sum of 189 gives 189 % 11 = 2, which selects 'X'.
		for (int i = 0; i < 17; i++) {
			int n = src.charAt(i) - '0';
			sum += n * POWER_LIST[i];
		}
		return CHECK_CODE[sum % 11];
	}

	private Date parseBirthDate() {
		if (birthDate == null) {
			try {
				birthDate = birthDateFormat().parse(extractBirthDateString());
			} catch (ParseException parsee) {
				Log.e("Parse BirthDay Part fail!", parsee.toString());
			} catch (Exception e) {
				Log.e("Parse BirthDay Part fail!", e.toString());
			}
		}
		return new Date(birthDate.getTime());
	}

	private String extractBirthDateString() {
		return idNumber.substring(6, 14);
	}

	private static SimpleDateFormat birthDateFormat() {
		return new SimpleDateFormat("yyyyMMdd");
	}

	public final boolean isValid() {
		if (validCache == null) {
			boolean ok = true;
			try {

				ok = (idNumber != null && 18 == idNumber.length()) ? true
						: false;
				for (int i = 0; i < 17; i++) {
					final char c = idNumber.charAt(i);
					ok = (ok && (c >= '0' && c <= '9')) ? true : false;
				}
				ok = (ok && (computeCheckChar(idNumber) == Character.toUpperCase(idNumber.charAt(17))));

				Date date = parseBirthDate();
				ok = (ok && (date != null)) ? true : false;
				ok = (ok && (date.before(now))) ? true : false;
				ok = (ok && (date.after(minBirthDate))) ? true : false;

				final String src = extractBirthDateString();
				// Formatting the date back and comparing strings rejects dates the lenient parser
				// rolls over: "20090231" parses to 3 March and formats as "20090303", which fails
				// the match.
				final String dest = birthDateFormat().format(date);

				ok = (ok && (src.equals(dest))) ? true : false;

			} catch (Exception e) {
				Log.e("Execute method:validate() fail!", e.toString());
				ok = false;
			}
			// An exception anywhere, such as charAt on a null or short number, counts as invalid
			// and is cached like any other result.
			validCache = Boolean.valueOf(ok);
		}
		return validCache.booleanValue();
	}

}
