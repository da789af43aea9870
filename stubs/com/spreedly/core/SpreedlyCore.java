// Stand-in for Spreedly's card vault (the Spreedly Core service, reached over the network; no registry serves a
// client). It never charges and sends nothing: it checks the card it is given, keeps it in process under a new
// token and answers with the token and the card's fingerprint; a recache takes a new security code for a card it
// keeps. A card it can't use, or a token it doesn't keep, is refused with the reason.
package com.spreedly.core;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Tokens exist only in this process's vault, so recache can never find a token that was issued
 * before the process started.
 */
public final class SpreedlyCore {

    public static final class PaymentMethod {
        public final String token;
        public final String fingerprint;
        public final String lastFourDigits;

        PaymentMethod(String token, String fingerprint, String lastFourDigits) {
            this.token = token;
            this.fingerprint = fingerprint;
            this.lastFourDigits = lastFourDigits;
        }
    }

    private static final Map<String, PaymentMethod> vault = new HashMap<>();

    private SpreedlyCore() {
    }

    public static synchronized PaymentMethod tokenize(String environmentKey, String fullName, String number,
                                                      String verificationValue, String month, String year) {
        requireEnvironment(environmentKey);
        String digits = number == null ? "" : number.replaceAll("[ -]", "");
        if (!digits.matches("\\d{12,19}") || !luhn(digits)) throw new IllegalArgumentException("Number is invalid");
        if (fullName == null || fullName.trim().isEmpty()) throw new IllegalArgumentException("Full name can't be blank");
        requireSecurityCode(verificationValue);
        int m = parse(month);
        int y = parse(year);
        if (y >= 0 && y < 100) y += 2000;
        Calendar now = Calendar.getInstance();
        if (m < 1 || m > 12 || y < now.get(Calendar.YEAR)
                || (y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1)) {
            throw new IllegalArgumentException("Card has expired or its date is invalid");
        }
        PaymentMethod method = new PaymentMethod(UUID.randomUUID().toString().replace("-", ""),
                sha256(digits), digits.substring(digits.length() - 4));
        vault.put(method.token, method);
        return method;
    }

    public static synchronized PaymentMethod recache(String environmentKey, String token, String verificationValue) {
        requireEnvironment(environmentKey);
        PaymentMethod method = token == null ? null : vault.get(token);
        if (method == null) throw new IllegalArgumentException("Unable to find the payment method");
        requireSecurityCode(verificationValue);
        return method;
    }

    /**
     * Any non-empty key is accepted, whereas the service accepts only the key of an existing
     * environment.
     */
    private static void requireEnvironment(String environmentKey) {
        if (environmentKey == null || environmentKey.isEmpty()) {
            throw new IllegalArgumentException("Unable to find the environment");
        }
    }

    private static void requireSecurityCode(String verificationValue) {
        if (verificationValue == null || !verificationValue.matches("\\d{3,4}")) {
            throw new IllegalArgumentException("Verification value is invalid");
        }
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
