package com.ralrinia.mobilepay.security;

import cn.passguard.PassGuardEdit;

/**
 * Sets up a secure password field. With encrypt it is handed the public key and cipher key of
 * the latest key exchange, so its output is enciphered for the server.
 */
public final class PassGuardHelper {

	public static void init(PassGuardEdit edit, boolean encrypt) {
		if (encrypt) {
			edit.setPublicKey(PasswordEncryptor.publicKey);
			edit.setCipherKey(PasswordEncryptor.cipherKey);
		}
	}
}
