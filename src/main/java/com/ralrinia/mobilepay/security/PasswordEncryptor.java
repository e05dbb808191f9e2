/*
 * Encrypts the password held in a PassGuardEdit using the shared static publicKey and cipherKey,
 * which must be set before either method runs. encrypt reports through the abstract onResult. It
 * fails with a message when a key is blank or reading the output throws. Otherwise it succeeds
 * with getOutput0's value and the message 000000. encryptToString does the same work synchronously
 * and returns the value or null.
 */
package com.ralrinia.mobilepay.security;

import android.content.Context;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.util.StringUtils;

/**
 * 密码加密类。
 */
public abstract class PasswordEncryptor {

	/**
	 * Static, so one key pair applies to every instance.
	 */
	public static String publicKey;
	public static String cipherKey;

	private String output1;
	private String output2;
	private PassGuardEdit edit;
	private PassGuardEdit secondEdit;

	private Context context;

	public PasswordEncryptor(Context context) {
		this.context = context;
	}

	/**
	 * 执行加密操作。
	 * @param oneEdit 密码输入控件
     */
	public final void encrypt(PassGuardEdit oneEdit) {
		edit = oneEdit;

        // 验证公钥
		if (StringUtils.isBlank(publicKey)) {
			onResult(false, null, "公钥错误");
			return;
		}

        // 验证加密因子
		if (StringUtils.isBlank(cipherKey)) {
			onResult(false, null, "加密因子错误");
			return;
		}

		edit.setPublicKey(publicKey);
		edit.setCipherKey(cipherKey);

		// secondEdit gets the same keys when set; its output goes to output2, and a failure there
		// does not change the reported result.
		if (secondEdit != null) {
			secondEdit.setPublicKey(publicKey);
			secondEdit.setCipherKey(cipherKey);
		}

		// A thrown exception is logged and onResult reports failure with no password.
		try {
			output1 = edit.getOutput0();

			edit.getOutput1();
			edit.getOutput2();
		} catch (Exception e) {
			e.printStackTrace();
			output1 = null;
			onResult(false, null, "加密失败");
			return;
		}

		try {
			if (secondEdit != null) {
				output2 = secondEdit.getOutput0();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		onResult(true, output1, "000000");
	}

	/**
	 * 加密操作回调。
	 * @param success 执行成功或者失败的标记
	 * @param password 加密生成的密码唯一编号
	 * @param message 结果信息
     */
	public abstract void onResult(Boolean success, String password, String message);

	/**
	 * 执行密码加密并将密码唯一编号以字符串形式返回。
	 * @param oneEdit 密码输入控件
	 * @return 密码唯一编号以字符串形式
     */
	public final String encryptToString(PassGuardEdit oneEdit) {
		// Only null keys are rejected here, whereas encrypt also rejects blank ones.
		if(publicKey == null || cipherKey == null)
			return null;

		try {
			oneEdit.setPublicKey(publicKey);
			oneEdit.setCipherKey(cipherKey);
			output1 = oneEdit.getOutput0();
			return output1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
