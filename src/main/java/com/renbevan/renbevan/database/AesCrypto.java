/*
 * Decrypts a Base64-wrapped hex string of AES cipher text into a plain String. decrypt removes the
 * Base64 layer and turns the hex text into bytes with hexToBytes. It builds an AES key from the
 * password bytes with deriveKey and passes both to aesDecrypt. The key comes from a KeyGenerator
 * that draws from a SHA1PRNG seeded with the password, so decryption depends on that seeded
 * generator giving the same key for the same password.
 */
package com.renbevan.renbevan.database;

import android.os.Build;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	private static final byte[] keyBuffer = new byte[16];
	
	/**
	 * Returns null for a null or empty value without using the key; otherwise key must be
	 * non-null, because getBytes is called on it.
	 */
	public static String decrypt(String key, String value) 
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		String dec = null;
		
		if (value != null && !"".equals(value)) {
			byte[] keyBytes = key.getBytes();
			
			// Copies at most 16 key bytes into the shared static buffer: a 20-byte key fills all
			// 16 slots, while a 5-byte key fills only the first 5.
			System.arraycopy(keyBytes, 0, keyBuffer, 0, keyBytes.length < 16 ? keyBytes.length : 16);
			
			// Flag 0 selects Base64 default decoding; the decoded bytes are read as text because
			// they hold hex digits.
			value = new String(Base64.decode(value, 0));

		    byte[] data = aesDecrypt(deriveKey(keyBytes), hexToBytes(value));	
		    
		    dec = new String(data);		    
		}
		
		return dec;
	}
	
	/**
	 * Reads two hex characters per byte, so "1aff" gives 0x1a and (byte)0xff; an odd trailing
	 * character is dropped because len rounds down, and a non-hex pair throws
	 * NumberFormatException.
	 */
	public static byte[] hexToBytes(String hexString) {
		    int len = hexString.length() / 2;
		    byte[] result = new byte[len];
		    for (int i = 0; i < len; i++)
		        result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
		                16).byteValue();
		    return result;
	}
	
	private static byte[] deriveKey(byte[] baseKey)
			throws NoSuchAlgorithmException, NoSuchProviderException {

		KeyGenerator keyGen = KeyGenerator.getInstance("AES");

		SecureRandom random;
		// API 17 and later request SHA1PRNG from the provider named Crypto; older versions take
		// the default provider.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
			random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		else
			random = SecureRandom.getInstance("SHA1PRNG");

		random.setSeed(baseKey);

		// Tries 256, then 192, then 128 bits and keeps the first size the generator accepts; a
		// failure at 128 propagates.
		try {
			keyGen.init(256, random);
		} catch (Exception e) {
			try {
				keyGen.init(192, random);
			} catch (Exception e1){
				keyGen.init(128, random);
			}
		}
	 return keyGen.generateKey().getEncoded();
	}

	private static byte[] aesDecrypt(byte[] key, byte[] cipherText)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		// With only "AES", the provider's default mode and padding apply, so the cipher text must
		// have been made with the same defaults.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(cipherText);
	}
}
