/*
 * Turns text into a Base64 string of its DESede cipher text, building key, cipher and IV afresh on
 * every call, so no cipher state is shared between calls or threads.
 */
package com.brarivio.galronex.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES (DESede, CBC, PKCS5 padding) of UTF-8 text, as Base64 without line breaks so that it can
 * travel in an HTTP header.
 */
public class Des3Helper {

	public static final String SECRET_KEY = "party-header-3des-key-24";
	public static final String IV = "01234567";

	public static String encode3DES(String plainText) throws Exception {
		// DESedeKeySpec uses the first 24 bytes of the key's UTF-8 encoding and throws if there
		// are fewer.
		DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		// The IV must be 8 bytes, one DES block, or init throws.
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(spec),
				new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
		byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}
}
