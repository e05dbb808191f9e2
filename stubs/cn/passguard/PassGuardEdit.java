/*
 * Stand-in for cn.passguard.PassGuardEdit, the vendor's secure password field (its SDK can't be
 * had). An EditText that keeps what is typed, masked, and gives it out as follows:
 *
 *   getOutput0() = Base64( RSA/ECB/PKCS1Padding( publicKey, UTF-8 bytes of cipherKey + ":" + text ) )
 *   getOutput1() = Base64( RSA/ECB/PKCS1Padding( publicKey, UTF-8 bytes of text ) )
 *   getOutput2() = lower-case hex of SHA-256( UTF-8 bytes of text ), to compare two fields
 *   getOutput3() = the length of text
 *
 * publicKey is the server's RSA public key as Base64 of its X.509 (SubjectPublicKeyInfo) DER
 * form, line breaks allowed; cipherKey is the random factor (RANDOM_GENE) the server sent with
 * it. Base64 is the standard alphabet with padding, no line breaks. A server holding the
 * private key deciphers getOutput0, splits at the first ':' and checks both parts.
 *
 * checkMatch() tells whether the text holds only letters and digits, at least one of each.
 * The vendor's own keyboard is the system's here: it counts as showing while the field has
 * focus.
 */
package cn.passguard;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class PassGuardEdit extends EditText {

	private static final String MATCH_REGEX = "(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+";

	private String publicKey;
	private String cipherKey;
	private boolean keyBoardShowing;

	public PassGuardEdit(Context context) {
		super(context);
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public PassGuardEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setCipherKey(String cipherKey) {
		this.cipherKey = cipherKey;
	}

	/** The text and random factor enciphered under the public key. */
	public String getOutput0() {
		return encipher(cipherKey + ":" + text());
	}

	/** The text alone enciphered under the public key. */
	public String getOutput1() {
		return encipher(text());
	}

	/** The SHA-256 of the text, in hex. */
	public String getOutput2() {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(text().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The length of the text. */
	public int getOutput3() {
		return text().length();
	}

	public boolean checkMatch() {
		return text().matches(MATCH_REGEX);
	}

	public void clear() {
		setText("");
	}

	public boolean isKeyBoardShowing() {
		return keyBoardShowing;
	}

	public void StopPassGuardKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		keyBoardShowing = false;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		keyBoardShowing = focused;
	}

	private String text() {
		return getText() == null ? "" : getText().toString();
	}

	private String encipher(String plain) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new IllegalStateException("cannot encipher under the public key given", e);
		}
	}
}
