/*
 * Encrypts strings with DES into lowercase hex and decrypts such hex back into strings, using a
 * key built from the constant's bytes. buildDesKey copies at most the first eight bytes into an
 * eight-byte array, and both directions use the default transformation of
 * Cipher.getInstance("DES"). Every failure is rethrown as a RuntimeException carrying the original
 * cause.
 */
package com.ralrinia.mobilepay.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesUtil {

	private final static String default1 = "DES_KEY_PLACEHOLDER";

	/**
	 * 加密
	 */
	public static String encryptToHex(String data) {
		try {

			Key deskey = buildDesKey(default1.getBytes());
			Cipher deCipher = Cipher.getInstance("DES");
			deCipher.init(Cipher.ENCRYPT_MODE, deskey);
			// getBytes here and new String in decryptFromHex both use the platform default
			// charset, so text round-trips only when both run with the same charset.
			byte[] buffer = deCipher.doFinal(data.getBytes());
			int byteLength = buffer.length;
			StringBuffer hexString = new StringBuffer(2 * byteLength);
			for (int i = 0; i < byteLength; i++) {
				// Bytes are signed, so adding 256 maps -1 to 255, printed as "ff"; values below 16
				// get a leading zero so that each byte takes exactly two hex digits.
				int value = buffer[i];
				while (value < 0)
					value += 256;
				if (value < 16)
					hexString.append("0");
				hexString.append(Integer.toString(value, 16));
			}
			return hexString.toString();
		} catch (InvalidKeyException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (NoSuchPaddingException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private static Key buildDesKey(byte[] buffer) {
		byte key[] = new byte[8];
		for (int i = 0; i < buffer.length && i < key.length; i++)
			key[i] = buffer[i];
		return new SecretKeySpec(key, "DES");
	}

	/**
	 * 解密
	 */
	public static String decryptFromHex(String hex) {
		try {
			Key deskey = buildDesKey(default1.getBytes());
			Cipher decipher = Cipher.getInstance("DES");
			decipher.init(Cipher.DECRYPT_MODE, deskey);
			byte[] dataBytes = hexToBytes(hex);
			return new String(decipher.doFinal(dataBytes));
		} catch (InvalidKeyException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (NoSuchPaddingException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private static byte[] hexToBytes(String hex) {
		// Reads two characters per byte, so "0aff" gives 10 and -1; an odd-length string fails on
		// its last pair and a non-hex pair throws NumberFormatException, both wrapped by the
		// caller.
		byte[] bts = hex.getBytes();
		byte[] des = new byte[bts.length / 2];
		for (int i = 0; i < bts.length; i += 2) {
			String sz = new String(bts, i, 2);
			des[i / 2] = (byte) Integer.parseInt(sz, 16);
		}
		return des;
	}

}
