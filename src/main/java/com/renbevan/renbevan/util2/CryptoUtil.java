package com.renbevan.renbevan.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.database.AesCrypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 저장 정보 암복호화 (login id/password, member name, card and membership numbers, offline tickets)
 * - the text format is the one AesCrypto reads: Base64 of the hex of the AES cipher text.
 * - the key is 128 random bits made on first use and kept in this install's private preferences.
 */
public class CryptoUtil {

    private static final String SP_NAME = "cryptoKey";
    private static final String KEY_AES = "KEY_AES";

    /**
     * Returns null for null input.
     */
    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }

        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : data) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return Base64.encodeToString(hex.toString().getBytes(StandardCharsets.US_ASCII), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Returns null for null or empty input, and for text that encrypt did not make.
     */
    public static String decrypt(String value) {
        if (value == null || "".equals(value)) {
            return null;
        }

        try {
            String hex = new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.US_ASCII);
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(AesCrypto.hexToBytes(hex));
            return new String(data, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static synchronized byte[] key() {
        SharedPreferences sp = KTApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY_AES, null);
        if (stored == null) {
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            stored = Base64.encodeToString(random, Base64.NO_WRAP);
            sp.edit().putString(KEY_AES, stored).commit();
        }
        return Base64.decode(stored, Base64.NO_WRAP);
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        SecretKeySpec key = new SecretKeySpec(key(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher;
    }
}
