/*
 * Turns payment-service codes into display text through static HashMaps filled once by the static
 * initializer, and adds small app helpers. setStatusText is the main consumer. It looks a code up
 * in a table chosen by index and also in refundStatusNames. That merged table adds refund codes
 * and then repeats the other status tables in order, so the last put for a key wins. It then sets
 * the TextView's text and colour. getAppVersion caches the version name in a static field, while
 * getMonth and isAppInBackground read the clock and the running process list.
 */
package com.ralrinia.mobilepay.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务码映射工具类
 *
 */
public final class PayCodeUtil {

	/**
	 * Holds the last versionName read by getAppVersion. It starts empty and is what a failed
	 * lookup returns.
	 */
	private static String appVersion = "";

	/**
	 * 银行、交易类型 映射表
	 */
	public static Map<String, String> bankAndTypeNames = new HashMap<String, String>();
	/**
	 * 个人账户、子账户 交易类型 映射表
	 */
	public static Map<String, String> walletTypeNames = new HashMap<String, String>();
	/**
	 * 充值、扣款 交易类型
	 */
	public static Map<String, String> rechargeTypeNames = new HashMap<String, String>();
	/**
	 * 充值、扣款 状态映射
	 */
	public static Map<String, String> rechargeStatusNames = new HashMap<String, String>();
	/**
	 * 订单状态 映射
	 */
	public static Map<String, String> orderStatusNames = new HashMap<String, String>();
	/**
	 * 交易状态 映射
	 */
	public static Map<String, String> transStatusNames = new HashMap<String, String>();
	/**
	 * 银行卡、快捷签约 状态 映射
	 */
	public static Map<String, String> cardStatusNames = new HashMap<String, String>();
	/**
	 * 绑卡支付 状态 映射
	 */
	public static Map<String, String> bindStatusNames = new HashMap<String, String>();
	/**
	 * 认证状态
	 */
	public static Map<String, String> accountStatusNames = new HashMap<String, String>();
	/**
	 * 退款状态及各类状态 汇总映射
	 */
	public static Map<String, String> refundStatusNames = new HashMap<String, String>();

	static {
		// 通用 银行、交易类型 映射
		bankAndTypeNames.put("0010", "充值");
		// Transaction-type codes: several codes share one name, so a name cannot be mapped back to
		// a single code.
		bankAndTypeNames.put("0100", "充值");
		bankAndTypeNames.put("0110", "充值");
		bankAndTypeNames.put("0120", "充值");
		bankAndTypeNames.put("0130", "充值");
		bankAndTypeNames.put("0200", "提现");
		bankAndTypeNames.put("0211", "提现");
		bankAndTypeNames.put("0221", "提现");
		bankAndTypeNames.put("0222", "提现");
		bankAndTypeNames.put("0800", "转帐");
		bankAndTypeNames.put("0801", "转帐");

		// 银行名称
		bankAndTypeNames.put("BOCOM", "交通银行");
		// Bank codes: some banks appear under several codes, such as PAB and PABC, or a code with
		// a trailing D.
		bankAndTypeNames.put("CMB", "招商银行");
		bankAndTypeNames.put("CEB", "中国光大银行");
		bankAndTypeNames.put("CCB", "中国建设银行");
		bankAndTypeNames.put("ICBC", "中国工商银行");
		bankAndTypeNames.put("SPDB", "浦东发展银行");
		bankAndTypeNames.put("CNCB", "中信银行");
		bankAndTypeNames.put("ABC", "中国农业银行");
		bankAndTypeNames.put("BOS", "上海银行");
		bankAndTypeNames.put("PSBC", "中国邮政储蓄银行");
		bankAndTypeNames.put("PAB", "平安银行");
		bankAndTypeNames.put("PABC", "平安银行");
		bankAndTypeNames.put("BCCB", "北京银行");
		bankAndTypeNames.put("BEAI", "东亚银行");
		bankAndTypeNames.put("GDB", "广东发展银行");
		bankAndTypeNames.put("HXB", "华夏银行");
		bankAndTypeNames.put("CMBC", "中国民生银行");
		bankAndTypeNames.put("BOC", "中国银行");
		bankAndTypeNames.put("CIB", "兴业银行");
		bankAndTypeNames.put("ICBCD", "中国工商银行");
		bankAndTypeNames.put("ABCD", "中国农业银行");
		bankAndTypeNames.put("CMBD", "招商银行");
		bankAndTypeNames.put("CMBCD", "民生银行");
		bankAndTypeNames.put("CEBD", "中国光大银行");
		bankAndTypeNames.put("PSBCD", "邮政储蓄银行");
		bankAndTypeNames.put("SPDBD", "上海浦东发展银行");
		bankAndTypeNames.put("GDBD", "广东发展银行");
		// HXB repeats an earlier key with the same text, as BOEAD does below, so each still yields
		// one entry.
		bankAndTypeNames.put("HXB", "华夏银行");
		bankAndTypeNames.put("BOEAD", "东亚银行");
		bankAndTypeNames.put("CCBD", "中国建设银行");
		bankAndTypeNames.put("UPOPM", "中国银联商户");
		bankAndTypeNames.put("BOEAD", "东亚银行");

		// 钱包交易类型
		walletTypeNames.put("1", "示例钱包支付");
		// Payment-method codes and status codes such as S1 or W6 share this one table.
		walletTypeNames.put("3", "银行卡支付");
		walletTypeNames.put("4", "信用卡支付");
		walletTypeNames.put("5", "消费卡支付");
		walletTypeNames.put("6", "终端支付");
		walletTypeNames.put("9", "信用卡快捷");
		walletTypeNames.put("A", "借记卡快捷");
		walletTypeNames.put("C7", "撤销付款");
		walletTypeNames.put("C8", "撤销收款");
		walletTypeNames.put("E1", "交易逾期");
		walletTypeNames.put("F1", "交易失败");
		walletTypeNames.put("R7", "拒绝收款");
		walletTypeNames.put("F7", "审批拒绝");
		walletTypeNames.put("R8", "拒绝付款");
		walletTypeNames.put("S1", "交易成功");
		walletTypeNames.put("W5", "等待收款");
		walletTypeNames.put("W6", "等待付款");

		// 充值、提现 流水 交易类型
		rechargeTypeNames.put("00", "远程消费");
		rechargeTypeNames.put("01", "充值");
		rechargeTypeNames.put("02", "提现");
		rechargeTypeNames.put("08", "转账");
		rechargeTypeNames.put("09", "手工调账");

		// 充值、提现 流水 充值状态
		rechargeStatusNames.put("W2", "等待充值"); // 进行中
		rechargeStatusNames.put("S1", "交易成功"); // 成功
		rechargeStatusNames.put("E1", "交易逾期"); // 逾期
		rechargeStatusNames.put("C1", "交易冲正"); // 冲正
		rechargeStatusNames.put("R2", "退款成功");
		rechargeStatusNames.put("F1", "交易失败"); // 失败
		// U reads as a recharge failure here, while transStatusNames and the merged table give U
		// the general failure text.
		rechargeStatusNames.put("U", "充值失败"); // 失败

		// 订单状态
		orderStatusNames.put("F1", "交易失败");
		// Four different failure codes share one text. W3 and W4 read 受理中 here but 进行中 in
		// bindStatusNames.
		orderStatusNames.put("F2", "交易失败");
		orderStatusNames.put("R8", "交易失败");
		orderStatusNames.put("R9", "交易失败");
		orderStatusNames.put("S1", "交易成功");
		orderStatusNames.put("S2", "付款成功");
		orderStatusNames.put("W3", "受理中");
		orderStatusNames.put("W4", "受理中");

		// 交易状态
		transStatusNames.put("S1", "交易成功");
		transStatusNames.put("U", "交易失败");
		transStatusNames.put("W2", "进行中");
		transStatusNames.put("F", "交易失败");
		transStatusNames.put("F1", "交易失败");
		transStatusNames.put("R2", "退款成功");

		// 银行卡、快捷签约 状态
		cardStatusNames.put("F1", "交易失败");
		cardStatusNames.put("W6", "进行中");
		cardStatusNames.put("S1", "交易成功");
		cardStatusNames.put("S", "交易成功");

		// 绑卡支付 状态
		bindStatusNames.put("F1", "交易失败");
		bindStatusNames.put("F2", "交易失败");
		bindStatusNames.put("R8", "交易失败");
		bindStatusNames.put("R9", "交易失败");
		bindStatusNames.put("S1", "交易成功");
		bindStatusNames.put("S2", "交易成功");
		bindStatusNames.put("W3", "进行中");
		bindStatusNames.put("W4", "进行中");

		// 认证状态
		accountStatusNames.put("BD", "成功");
		// Every listed code other than BD maps to the in-progress text.
		accountStatusNames.put("BB", "进行中");
		accountStatusNames.put("BC", "进行中");
		accountStatusNames.put("B0", "进行中");
		accountStatusNames.put("B1", "进行中");
		accountStatusNames.put("B2", "进行中");
		accountStatusNames.put("B3", "进行中");
		accountStatusNames.put("B4", "进行中");
		accountStatusNames.put("BE", "进行中");
		accountStatusNames.put("BF", "进行中");

		// 退款状态
		refundStatusNames.put("R1", "退款请求已受理");
		// R1, RQ and RR all map to the same accepted text.
		refundStatusNames.put("RF", "退款成功");
		refundStatusNames.put("RP", "部分退款成功"); // 成功且部分退款
		refundStatusNames.put("RQ", "退款请求已受理"); // 退款申请已受理
		refundStatusNames.put("RR", "退款请求已受理");

		// From here the block copies the other status tables one after another. Because
		// HashMap.put replaces, the last entry for a key decides its text.
		refundStatusNames.put("C7", "撤销付款");
		refundStatusNames.put("C8", "撤销收款");
		refundStatusNames.put("E1", "交易逾期");
		refundStatusNames.put("F1", "交易失败");
		refundStatusNames.put("R7", "拒绝收款");
		refundStatusNames.put("R8", "拒绝付款");
		refundStatusNames.put("S1", "交易成功");
		refundStatusNames.put("W5", "等待收款");
		refundStatusNames.put("W6", "等待付款");
		refundStatusNames.put("S", "交易成功");
		refundStatusNames.put("F", "交易失败");
		refundStatusNames.put("U", "交易失败");

		// W2 is set to 等待充值 here but replaced by 进行中 in the transaction-status copy below.
		refundStatusNames.put("W2", "等待充值"); // 进行中
		refundStatusNames.put("S1", "交易成功"); // 成功
		refundStatusNames.put("E1", "交易逾期"); // 逾期
		refundStatusNames.put("C1", "交易冲正"); // 冲正
		refundStatusNames.put("R2", "退款成功");
		refundStatusNames.put("F1", "交易失败"); // 失败
		refundStatusNames.put("U", "交易失败"); // 失败

		// S2 reads 付款成功 after this copy, then becomes 交易成功 in the bind-status copy further down.
		refundStatusNames.put("F1", "交易失败");
		refundStatusNames.put("F2", "交易失败");
		refundStatusNames.put("R8", "交易失败");
		refundStatusNames.put("R9", "交易失败");
		refundStatusNames.put("S1", "交易成功");
		refundStatusNames.put("S2", "付款成功");
		refundStatusNames.put("W3", "进行中");
		refundStatusNames.put("W4", "进行中");
		
		refundStatusNames.put("S1", "交易成功");
		refundStatusNames.put("U", "交易失败");
		refundStatusNames.put("W2", "进行中");
		refundStatusNames.put("F", "交易失败");
		refundStatusNames.put("F1", "交易失败");
		refundStatusNames.put("R2", "退款成功");
		
		// W6 was 等待付款 from the entries above; this put makes it 进行中.
		refundStatusNames.put("F1", "交易失败");
		refundStatusNames.put("W6", "进行中");
		refundStatusNames.put("S1", "交易成功");
		refundStatusNames.put("S", "交易成功");
		
		refundStatusNames.put("F1", "交易失败");
		refundStatusNames.put("F2", "交易失败");
		refundStatusNames.put("R8", "交易失败");
		refundStatusNames.put("R9", "交易失败");
		refundStatusNames.put("S1", "交易成功");
		refundStatusNames.put("S2", "交易成功");
		refundStatusNames.put("W3", "进行中");
		refundStatusNames.put("W4", "进行中");
		
		// BD gives 交易成功 here but 成功 in accountStatusNames.
		refundStatusNames.put("BD", "交易成功");
		refundStatusNames.put("BB", "进行中");
		refundStatusNames.put("BC", "进行中");
		refundStatusNames.put("B0", "进行中");
		refundStatusNames.put("B1", "进行中");
		refundStatusNames.put("B2", "进行中");
		refundStatusNames.put("B3", "进行中");
		refundStatusNames.put("B4", "进行中");
		refundStatusNames.put("BE", "进行中");
		refundStatusNames.put("BF", "进行中");
	}

	/**
	 * 获取当前月份的月份数
	 */
	public static String getMonth() {
		// Formats the current time in the default time zone and takes characters 4 and 5, the MM
		// part, so March yields "03".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());
		String nowDate = formatter.format(curDate);
		String month = nowDate.substring(4, 6);

		return month;
	}

	public static String getAppVersion(Context context) {

		String packageName = context.getPackageName();

		PackageInfo packageInfo;
		try {
			// The result is stored in the static field before the empty check, so a null or empty
			// versionName is kept there even though this call returns "".
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			appVersion = packageInfo.versionName;
			if (TextUtils.isEmpty(appVersion)) {
				return "";
			}
		} catch (Exception e) {
			// On any exception, such as the package lookup failing, the method falls through and
			// returns whatever appVersion held from an earlier call.
			e.printStackTrace();
		}
		return appVersion;
	}

	/**
	 * 将流水状态码值转为文字 index:1~6
	 */
	public static void setStatusText(TextView tv, String code, String index, Context mContext) {
		// A null or blank code leaves the TextView's text and colour unchanged. A code with
		// surrounding spaces passes this check but is looked up untrimmed.
		if (code == null || code.trim().length() == 0) {
			return;
		}
		String showText1 = "";
		String showText2 = "";
		try {
			// showText2 is the fallback from the merged table; a missing key becomes empty text.
			showText2 = PayCodeUtil.refundStatusNames.get(code);
		} catch (Exception e) {
		}
		if (showText2 == null) {
			showText2 = "";
		}
		try {
			// index picks the primary table: 1 is account, 2 bind, 3 card, 4 and 5 transaction,
			// and 6 the merged table. Any other index leaves showText1 empty, so the fallback is
			// used.
			if ("1".equals(index)) {
				showText1 = PayCodeUtil.accountStatusNames.get(code);
			} else if ("2".equals(index)) {
				showText1 = PayCodeUtil.bindStatusNames.get(code);
			} else if ("3".equals(index)) {
				showText1 = PayCodeUtil.cardStatusNames.get(code);
			} else if ("4".equals(index)) {
				showText1 = PayCodeUtil.transStatusNames.get(code);
			} else if ("5".equals(index)) {
				showText1 = PayCodeUtil.transStatusNames.get(code);
			} else if ("6".equals(index)) {
				showText1 = PayCodeUtil.refundStatusNames.get(code);
			}
		} catch (Exception e) {
		}

		// Example: code S2 with index 3 finds nothing in cardStatusNames, so the merged table's
		// final S2 text, 交易成功, is shown. It is grey unless it contains the detail_recharge_doing
		// string.
		if (showText1 == null || showText1.isEmpty() || showText1.trim().length() == 0) {// 文字为空、长度为0
			// Text is blanked only on an exact match with detail_recharge_doing, while the colour
			// test below uses contains. Longer text holding that phrase is therefore still shown,
			// in the read_pro colour.
			if (showText2.equals(mContext.getString(R.string.detail_recharge_doing))) {
				tv.setText("");
			} else {
				tv.setText(showText2);
			}

			if (showText2.contains(mContext.getString(R.string.detail_recharge_doing))) {
				tv.setTextColor(mContext.getResources().getColor(R.color.read_pro));
			} else {
				tv.setTextColor(mContext.getResources().getColor(R.color.h_zh_999999));
			}
		} else {
			// 交易进行中，不能表述状态
			if (showText1.equals(mContext.getString(R.string.detail_recharge_doing)) && "4".equals(index)) {
				tv.setText("");
			} else {
				tv.setText(showText1);
			}

			if (showText1.contains(mContext.getString(R.string.detail_recharge_doing))) {
				tv.setTextColor(mContext.getResources().getColor(R.color.read_pro));
			} else {
				tv.setTextColor(mContext.getResources().getColor(R.color.h_zh_999999));
			}
		}
	}

	/**
	 * Scans running processes for the one named after this package, and the first match decides
	 * the result.
	 */
	public static boolean isAppInBackground(final Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				// Only IMPORTANCE_BACKGROUND counts as background; any other importance value
				// returns false.
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Log.i("background", appProcess.processName);
					return true;
				} else {
					Log.i("foreground", appProcess.processName);
					return false;
				}
			}
		}
		// If no process carries this package's name, the result is false, the same as foreground.
		return false;
	}
}
