/*
 * Static helpers for text: converting possibly null values, checking mobile numbers and email,
 * comparing versions, formatting money and dates, and masking phone, ID, email and card text. Some
 * return an empty string on bad input, while formatTwoDecimals, formatTimestamp, formatHourMinute,
 * formatCardNumber and maskMiddle throw on bad or short input.
 */
package com.ralrinia.mobilepay.util;

import android.content.Context;

import com.ralrinia.mobilepay.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Only the String "null" equals "null", so that text and a real null both give an empty
     * string; anything else goes through String.valueOf.
     */
    public static String toStringSafe(final Object obj) {
        if (obj == null || "null".equals(obj))
            return "";
        String value;
        try {
            value = String.valueOf(obj);
        } catch (Exception e) {
            value = "";
        }
        return value;
    }

    /**
     * 将yyyyMMdd转换成yyyy年MM月dd日
     */
    public static String formatChineseDate(final String dateStr, final Context context) {
        if (dateStr == null || dateStr.isEmpty())
            return "";
        // Only the length is checked, so any eight characters are split 4-2-2: abcdefgh becomes
        // abcd, YEAR text, ef, MONTH text, gh, DAY text.
        if (dateStr.length() != 8)
            return "";// 转换失败
        final StringBuffer sb = new StringBuffer();
        sb.append(dateStr.substring(0, 4));
        sb.append(context.getString(R.string.YEAR));
        sb.append(dateStr.substring(4, 6));
        sb.append(context.getString(R.string.MONTH));
        sb.append(dateStr.substring(6, 8));
        sb.append(context.getString(R.string.DAY));
        return sb.toString();
    }

    /**
     * 验证手机号码正确性
     */
    public static boolean validateMobile(final Context context, final String mobile) {
        if (isBlank(mobile)) {
            ToastUtil.showToast(context, R.string.ERROR_MOB_NULL);
            return false;
        } else {
            // Only the length is checked here; isMobileNumber tests the digits and prefixes. Blank
            // input and any length other than 11 each show their own message and return false.
            if (mobile.length() != 11) {
                ToastUtil.showToast(context, R.string.ERROR_MOB_LENGTH_ILLEGAL);
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(final String resp) {
        // trim removes characters up to space at both ends, so text made only of spaces or tabs
        // counts as blank.
        return resp == null || "".equals(resp.trim()) ? true : false;
    }

    /**
     * 比较两个版本号的大小
     */
    public static boolean isVersionOlder(final String currentVersion, final String newVersion) {
        boolean bOld = false;
        final String[] currentVer = currentVersion.split("\\.");
        final String[] newVer = newVersion.split("\\.");
        try {
            String[] tempCurrentVer = currentVer;
            String[] tempNewVer = newVer;
            // The shorter list of parts is padded with "0" so both have equal length; 1.2 against
            // 1.2.1 compares as 1.2.0 against 1.2.1.
            if (currentVer.length < newVer.length) {
                tempNewVer = Arrays.copyOf(newVer, newVer.length);
                tempCurrentVer = new String[newVer.length];
                System.arraycopy(currentVer, 0, tempCurrentVer, 0, currentVer.length);
                for (int i = currentVer.length; i < tempCurrentVer.length; i++) {
                    tempCurrentVer[i] = "0";
                }
            } else if (currentVer.length > newVer.length) {
                tempCurrentVer = Arrays.copyOf(currentVer, currentVer.length);
                tempNewVer = new String[currentVer.length];
                System.arraycopy(newVer, 0, tempNewVer, 0, newVer.length);
                for (int i = newVer.length; i < tempNewVer.length; i++) {
                    tempNewVer[i] = "0";
                }
            } else {
                tempCurrentVer = Arrays.copyOf(currentVer, currentVer.length);
                tempNewVer = Arrays.copyOf(newVer, newVer.length);
            }

            // Parts compare as integers, so 1.2 is older than 1.10, and the first difference
            // decides. Equal versions give false, and so does a non-numeric part, because its
            // NumberFormatException is caught.
            for (int i = 0; i < newVer.length; i++) {
                if ((Integer.parseInt(tempCurrentVer[i]) - Integer.parseInt(tempNewVer[i])) < 0) {
                    return true;
                } else if ((Integer.parseInt(tempCurrentVer[i]) - Integer.parseInt(tempNewVer[i])) > 0) {
                    return false;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return bOld;
    }

    /**
     * 将任意的object转换为Double
     */
    public static double toDoubleSafe(final Object value) {
        // Any value whose text does not parse as a double, including the empty string, gives 0.
        if (value == null || "null".equals(value))
            return 0;
        try {
            final String tempStr = "" + value;
            return Double.valueOf(tempStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 验证手机号码格式
     */
    public static Boolean isMobileNumber(final String mobiles) {
        if (isBlank(mobiles))
            return false;
        else {
            // Eleven digits in all: 13 or 18 with any third digit, 15 with any third digit except
            // 4, or 17 followed by 0, 6, 7 or 8, then eight more digits; 15412345678 fails.
            final String str = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0678]))\\d{8}$";
            final Pattern pp = Pattern
                    .compile(str);
            final Matcher mm = pp.matcher(mobiles);
            final boolean flag = mm.matches();
            return flag;
        }
    }

    /**
     * 金额格式相加
     */
    public static String addAmounts(final String tmpAmnt_1, final String tmpAmnt_2) {
        Double amt1;
        Double amt2;
        BigDecimal bd1;
        BigDecimal bd2;
        String result = "";
        try {
            // new BigDecimal(double) keeps the exact binary value, and the format rounds half-even
            // to two places, so 1000.5 plus 2000.25 gives 3,000.75. Unparseable text gives an
            // empty string, but null throws NullPointerException, which is not caught here.
            amt1 = Double.parseDouble(tmpAmnt_1);
            amt2 = Double.parseDouble(tmpAmnt_2);
            bd1 = new BigDecimal(amt1);
            bd2 = new BigDecimal(amt2);
            bd2 = bd2.add(bd1);// 余额数据相加
            final DecimalFormat df = new DecimalFormat("###,##0.00");
            result = df.format(bd2);
        } catch (final NumberFormatException e) {
        }
        return result;
    }

    /**
     * 验证邮箱格式
     */
    public static boolean isEmail(final String email) {
        if (isBlank(email))
            return false;
        else {
            // [\\w[.-]] is a union, so both sides of @ allow letters, digits, underscore, dot and
            // hyphen, and the text must end with a dot and word characters: a.b@c-d.com matches,
            // a@b does not.
            final String strPattern = "[\\w[.-]]+@[\\w[.-]]+\\.[\\w]+";
            final Pattern p = Pattern.compile(strPattern);
            final Matcher m = p.matcher(email);
            return m.matches();
        }
    }

    /**
     * 将手机号隐藏中间4位(EndStar)
     * <p/>
     * 138****1234
     */
    public static String maskMobile(final String mobile) {
        final StringBuilder sb = new StringBuilder();
        // Only length 11 is masked. Null or any other length gives an empty string, and the
        // characters themselves are not checked.
        if (mobile == null)
            return "";
        else if (mobile.length() != 11)
            return "";
        else {
            sb.append(mobile.substring(0, 3)).append("****")
                    .append(mobile.substring(mobile.length() - 4, mobile.length()));
            return sb.toString();
        }
    }

    /**
     * 将证件号码中间部分隐藏(EndStar)，保留前3位和后4位
     * <p/>
     * 440***********1234
     */
    public static String maskIdCard(final String idCard) {
        final StringBuilder sb = new StringBuilder();
        if (isBlank(idCard))
            return "";
        else {
            // At least 16 characters are needed, and the star run is always 11 long, so an
            // 18-character number stays 18 long while a 16-character one grows to 18.
            if (idCard.length() <= 15)
                return "";
            sb.append(idCard.substring(0, 3)).append("***********")
                    .append(idCard.substring(idCard.length() - 4, idCard.length()));
            return sb.toString();
        }
    }

    /**
     * 将Email隐藏一部分(前3)
     * <p/>
     * xyz***@126.com
     */
    public static String maskEmail(final String emailAddress) {
        if (emailAddress == null)
            return "";
        final String regex = "(\\w+([-+.]\\w+)*)@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        final Pattern p = Pattern.compile(regex);
        final Matcher m = p.matcher(emailAddress);
        String prefix = "";
        if (m.find())
            prefix = m.group(1);
        final String masked;
        if (prefix.length() <= 3)
            masked = prefix + "***";
        else
            masked = prefix.substring(0, 3) + "***";
        // Only the matched local part is replaced. When nothing matched, prefix
        // is empty and *** is inserted around every character.
        if (prefix.isEmpty())
            return emailAddress.replace(prefix, masked);
        // The match offsets replace only the first matched local part, leaving any text before it
        // and the domain unchanged.
        return emailAddress.substring(0, m.start(1)) + masked + emailAddress.substring(m.end(1));
    }

    /**
     * 将认证账户隐藏
     * <p/>
     */
    public static String maskAccount(final String account) {
        // Text shaped like an email goes to maskEmail and anything else to maskMobile, so a
        // non-blank account that is neither an email nor 11 characters long comes back empty.
        // Blank input, including null, is returned unchanged.
        if (!isBlank(account))
            if (isEmail(account))
                return maskEmail(account);
            else
                return maskMobile(account);
        return account;
    }

    /**
     * 保留前4位和后4位，中间用*隐藏
     */
    public static String maskMiddle(final String card) {
        if (card == null || card.length() == 0)
            return "";

        String star = "";
        // One star for each character beyond eight, so a 16-digit card keeps 4 and 4 with 8 stars
        // between; fewer than 4 characters throws StringIndexOutOfBoundsException.
        for (int i = 0; i < card.length() - 8; i++)
            star += "*";

        return card.substring(0, 4) + star + card.substring(card.length() - 4, card.length());
    }

    /**
     * 将金额格式化为0.00(保留两位小数)
     */
    public static String formatTwoDecimals(final String value) {
        final DecimalFormat df = new DecimalFormat("0.00");
        // Nothing is caught, so unparseable or null text throws; 3.456 becomes 3.46.
        return df.format(Double.parseDouble(value));
    }

    /**
     * 取证件号码的最后四位
     */
    public static String lastFourDigits(String value) {
        if (isBlank(value))
            value = "";
        else {
            if (value.length() > 4) {
                value = value.substring(value.length() - 4, value.length());
            }
        }
        return value;
    }

    /**
     * 千位分隔，保留两位小数
     */
    public static String formatMoneyThousands(final String tmpAmnt) {
        Double amt;
        BigDecimal bd;
        String result = "";
        try {
            if (!isBlank(tmpAmnt)) {
                amt = Double.parseDouble(tmpAmnt);
                // The BigDecimal holds the exact binary double, so 2.675 is really 2.67499... and
                // formats as 2.67. 1234567.8 gives 1,234,567.80.
                bd = new BigDecimal(amt);
                final DecimalFormat df = new DecimalFormat("###,##0.00");
                result = df.format(bd);
            }
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 无分隔符，保留两位小数
     */
    public static String formatMoneyPlain(final String tmpAmnt) {
        Double amt;
        BigDecimal bd;
        String result = "";
        try {
            if (!isBlank(tmpAmnt)) {
                amt = Double.parseDouble(tmpAmnt);
                bd = new BigDecimal(amt);
                // Same rounding with no grouping: 1234567.8 gives 1234567.80.
                final DecimalFormat df = new DecimalFormat("##0.00");
                result = df.format(bd);
            }
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将系统时间格式化为yyyy-MM-dd HH:mm:ss
     */
    public static String formatTimestamp(final String systemDate) {
        final StringBuffer sb = new StringBuffer();
        // Reads the first 14 characters as yyyyMMddHHmmss: 12345678901234 gives 1234-56-78
        // 90:12:34. Further characters are ignored, and shorter input throws
        // StringIndexOutOfBoundsException.
        sb.append(systemDate.substring(0, 4)).append("-").append(systemDate.substring(4, 6))
                .append("-").append(systemDate.substring(6, 8)).append(" ").append(systemDate.substring(8, 10))
                .append(":").append(systemDate.substring(10, 12)).append(":").append(systemDate.substring(12, 14));
        return sb.toString();
    }

    /**
     * 将系统时间格式化为HH:mm
     */
    public static String formatHourMinute(final String systemDate) {
        final StringBuffer sb = new StringBuffer();
        sb.append(systemDate.substring(0, 2)).append(":").append(systemDate.substring(2, 4));
        return sb.toString();
    }

    /**
     * 组装转账账户名称文本
     */
    public static String buildTransferLabel(final String extAcctNm) {
        final StringBuilder sb = new StringBuilder();
        // Null, empty or whitespace-only names get the fixed prefix; any other name is kept as
        // given, with a hyphen added.
        if (extAcctNm == null || "".equals(extAcctNm) || extAcctNm.trim().length() == 0) {
            sb.append("转账到账户-").toString();
        } else {
            sb.append(extAcctNm).toString();
            sb.append("-").toString();
        }

        return sb.toString();
    }

    /**
     * 将银行卡号每4位用空格分隔
     */
    public static String formatCardNumber(final String cardNum) {
        int index = 0;
        final int i = cardNum.length();
        final StringBuilder sb = new StringBuilder();
        // A space follows every full group of four and any shorter remainder, so 123456789 gives
        // "1234 5678 9 ", and any non-empty result ends with a space.
        for (int x = 0; x < i / 4; x++) {
            sb.append(cardNum.substring(index, index + 4));
            sb.append(" ");
            index += 4;
        }
        if (i > index) {
            sb.append(cardNum.substring(index, i));
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * 1位的字符串返回""
     */
    public static String trimShortString(String val) {
        if (val == null)
            val = "";
        else {
            final int length = val.trim().length();
            // Length is measured after trimming, but the untrimmed value is returned: " a " gives
            // "", while " ab " keeps its spaces.
            if (length == 1)
                val = "";
        }
        return val;
    }

    /**
     * 1为字母，2为数字
     */
    public static int getFirstCharType(final String val) {
        int charType = 0;
        if (val != null && !val.isEmpty()) {
            if (val.length() > 0) {
                final String first = val.substring(0, 1);
                // Only ASCII letters and digits are classed; anything else, and null or empty
                // input, gives 0.
                if (first.matches("[A-Z]") || first.matches("[a-z]"))
                    charType = 1;
                else if (first.matches("[0-9]"))
                    charType = 2;
            }
        }
        return charType;
    }

}
