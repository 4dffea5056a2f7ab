package com.renbevan.renbevan.util2;

import java.util.regex.Pattern;

/**
 * 입력값 검사: passenger names and the web password.
 */
public class InputValidator {

    /**
     * Hangul syllables or Latin letters only.
     */
    private static final Pattern NAME = Pattern.compile("^[가-힣a-zA-Z]+$");

    /**
     * 8 to 20 characters with at least one letter, one digit and one special character.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).{8,20}$");

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    public static boolean isInvalidPassword(String password) {
        return password == null || !PASSWORD.matcher(password).matches();
    }
}
