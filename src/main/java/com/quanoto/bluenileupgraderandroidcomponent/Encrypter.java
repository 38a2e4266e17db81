/*
 * Holds one AES key and turns stored Base64 text back into the plain string. It gives null instead
 * of an exception when decoding or decryption throws.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unpacks the values that the older app stored encrypted: Base64 text of AES/ECB/PKCS5Padding
 * cipher text of the UTF-8 value.
 */
public class Encrypter {
	private final SecretKeySpec _key;

	public Encrypter(byte[] key){
		_key = new SecretKeySpec(key, "AES");
	}

	/**
	 * Returns null when the text can't be decoded or decrypted with this key.
	 */
	public String unpackString(String packed){
		try {
			// A new Cipher on every call, so no cipher state carries over between calls.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, _key);
			// Android's Base64.decode throws IllegalArgumentException on malformed input; the
			// catch turns that into null along with the cipher's GeneralSecurityException.
			byte[] plain = cipher.doFinal(Base64.decode(packed, Base64.DEFAULT));
			return new String(plain, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}
}
