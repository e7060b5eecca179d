/*
 * Null-safe emptiness and a minimum password length for form input.
 */
package com.ralneza.silotv.Helper;

/**
 * Input checks shared by the sign-in and sign-up screens.
 */
public class Validator {

    public static final int PASSWORD_MIN_LENGTH = 6;

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean passswordEmpty(String password) {
        return isNullOrEmpty(password);
    }

    public static boolean passswordValidation(String password) {
        // Six or more characters: "abc123" passes; a null password throws here, so passswordEmpty
        // is checked first.
        return password.length() >= PASSWORD_MIN_LENGTH;
    }
}
