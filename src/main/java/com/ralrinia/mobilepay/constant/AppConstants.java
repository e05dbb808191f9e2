/*
 * Static configuration: a request timeout of 60000 ms (60 s), the service base URL and avatar
 * image base, and a primary and a backup download location for the application package. It also
 * holds paths into the app's bundled assets for the agreement pages, the package name and a
 * relative folder name for the downloaded package. The help agreement appears twice, under
 * protocolHelpUrl and protocolHelpAltUrl, with the same path. Every field is public static and not
 * final, so an assignment anywhere changes what all later readers see.
 */
package com.ralrinia.mobilepay.constant;

/**
 * 应用程序常量
 */
public final class AppConstants {
	// ============================================================================
	// ================================= 时间 ================================
	// ============================================================================
	/**
	 * 请求超时
	 */
	public static int timeout = 60000;
	// ============================================================================
	// ================================= 路径地址 ================================
	// ============================================================================
	/**
	 * 项目基础路径
	 */
	public static String baseUrl = "https://www.paygateway.example/mobile";

	/**
	 * 头像路径
	 */
	public static String headImageUrl = "https://www.paygateway.example/user/static/images/headFace/";

	/**
	 * APK更新地址
	 */
	public static String apkUrl = "https://203.0.113.20:10006/MobilePay.apk";
	/**
	 * Backup package location, on a different host and port from apkUrl.
	 */
	public static String apkBackupUrl = "https://203.0.113.10:8080/user/static/ocx/MobilePay.apk";

	/**
	 * 协议URL地址
	 */
	// 服务协议
	public static String protocolHelpUrl = "file:///android_asset/protocol/protocol_help.html";
	// 个人用户注册协议
	public static String protocolRegisterUrl = "file:///android_asset/protocol/protocol_register.html";
	// 服务协议
	public static String protocolHelpAltUrl = "file:///android_asset/protocol/protocol_help.html";
	// 快捷卡服务协议
	public static String protocolQuickUrl = "file:///android_asset/protocol/protocol_quick.html";
	// 代还服务协议
	public static String protocolRepayUrl = "file:///android_asset/protocol/protocol_repay.html";
	// 余额商家协议
	public static String protocolBalanceBusinessUrl = "file:///android_asset/protocol/protocol_balance_business.html";
	// 余额服务协议
	public static String protocolBalanceHelpUrl = "file:///android_asset/protocol/protocol_balance_help.html";
	// 余额个人协议
	public static String protocolBalanceUserUrl = "file:///android_asset/protocol/protocol_balance_user.html";

	/**
	 * 包名
	 */
	public static String packageName = "com.ralrinia.mobilepay";

	/**
	 * apk存放路径（系统自动生成目录 file/文件夹名称）
	 */
	public static String apkAssetDir = "com_ralrinia_mobilepay_apk/";
}
