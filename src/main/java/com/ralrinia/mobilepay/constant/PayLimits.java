/*
 * Mutable static transfer limits; amounts, days and counts are held as decimal strings that
 * callers must parse, and enabled starts false.
 */
package com.ralrinia.mobilepay.constant;

public final class PayLimits {
	// 是否限制转账
	public static boolean enabled = false;

	// 最大可转账金额
	public static String maxAmount = "10000";

	// 最小可转账金额
	public static String minAmount = "0.01";

	// 可转账的最大天数
	public static String maxDays = "60";

	// 最大可转账次数
	public static String maxCount = "5";

	public static double defaultRatio = 1d;
}
