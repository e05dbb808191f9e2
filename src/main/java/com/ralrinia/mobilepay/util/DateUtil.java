/*
 * Static helpers that move date strings between fixed layouts and give a clock time some hours
 * ahead. Each call builds its own SimpleDateFormat. On bad input the CST converters log and return
 * an empty string, formatDotDate returns whatever part it had built, parseDate returns null, and
 * formatCompactDate throws to the caller. The month arrays and lists hold month numbers as
 * strings, split into 31-day and 30-day months.
 */
package com.ralrinia.mobilepay.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateUtil {

	/**大月*/
	public static final String[] longMonths = new String[] { "1", "3", "5", "7",
			"8", "10", "12" };
	/**小月*/
	public static final String[] shortMonths = new String[] { "4", "6", "9", "11" };
	/**大月*/
	public final static List longMonthList = Arrays.asList(longMonths);
	/**小月*/
	public final static List shortMonthList = Arrays.asList(shortMonths);

	/**
	 * 获取当前时间若干小时后的时间（时:分）
	 * 
	 * @param hours
	 */
	public static String getTimeAfterHours(int hours) {
		Calendar c = Calendar.getInstance();
		// Adding to HOUR_OF_DAY rolls into the next day, so 3 hours after 22:15 gives "1:15";
		// minutes are zero-padded but hours are not.
		c.add(Calendar.HOUR_OF_DAY, hours);
		int minutes = c.get(Calendar.MINUTE);
		StringBuilder minutesString = new StringBuilder();
		if (minutes < 10) {
			minutesString.append("0").append(minutes);
		} else {
			minutesString.append(minutes);
		}
		return c.get(Calendar.HOUR_OF_DAY) + ":" + minutesString.toString();
	}

	/**
	 * 把日期字符串转为Date
	 */
	public static Date parseDate(String dateStr) {
		return parseCompactDateTime(dateStr);
	}

	// Sun May 03 00:00:00 CST 2009
	public static String formatCstDate(String cstDate) {
		String returnDate = "";
		SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat fromFormat = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss 'CST' yyyy", Locale.US);
		try {
			// Locale.US lets English day and month names parse on any device locale; the sample
			// above becomes "2009-05-03".
			Date date = fromFormat.parse(cstDate);
			returnDate = toFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return returnDate;
	}
	
	public static String formatCstDateTime(String cstDate){
		SimpleDateFormat formatter = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss 'CST' yyyy", Locale.ENGLISH);
		String str = "";
		try {
			// Parsing with a ParsePosition returns null instead of throwing; formatting that null
			// then fails inside the try, so str stays empty.
			Date date = formatter.parse(cstDate, new ParsePosition(0));
			str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 把yyyy-mm-dd转为yyyy.mm.dd
	 */
	public static String formatDotDate(String dateStr) {
		StringBuilder dotDateBuilder = new StringBuilder();
		try {
			// Fixed offsets skip the separators at 4 and 7, so "2009-05-03" gives "2009.05.03";
			// input that is too short stops at the first failing substring.
			dotDateBuilder.append(dateStr.substring(0, 4)).append(".");
			dotDateBuilder.append(dateStr.substring(5, 7)).append(".");
			dotDateBuilder.append(dateStr.substring(8, 10));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dotDateBuilder.toString();
	}

	/**
	 * 把yyyymmdd转为yyyy.mm.dd
	 */
	public static String formatCompactDate(String dateStr) {
		// Input shorter than eight characters throws StringIndexOutOfBoundsException to the
		// caller; "20090503" gives "2009.05.03".
		String year = dateStr.substring(0, 4);
		String month = dateStr.substring(4, 6);
		String day = dateStr.substring(6, 8);
		StringBuilder dateBuilder = new StringBuilder();
		dateBuilder.append(year).append(".").append(month).append(".")
				.append(day);
		return dateBuilder.toString();
	}

	private static Date parseCompactDateTime(String dateStr) {
		if (dateStr != null) {
			// Expects fourteen digits from year to second, such as "20090503143000"; null input or
			// a parse failure yields null.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date date = dateFormat.parse(dateStr);
				return date;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
}
