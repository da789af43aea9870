// Stand-in for Decidir's card tokens service (Decidir API v2, reached over the network; no registry serves a
// client). It never charges and sends nothing: it checks the card data it is given and answers with a one-use
// token for it, or with the reason the data can't be used. A card Decidir keeps (a saved card) is given by its card
// token with the security code typed again.
package com.decidir.sdk;

import java.util.Calendar;
import java.util.UUID;

public class Decidir {

    public interface TokenCallback {
        void onSuccess(String token);

        void onError(Exception error);
    }

    private final boolean sandbox;

    public Decidir(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public void createToken(String cardNumber, String expirationMonth, String expirationYear, String securityCode,
                            String holderName, TokenCallback callback) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[ -]", "");
        String problem = null;
        if (!digits.matches("\\d{12,19}") || !luhn(digits)) {
            problem = "invalid card_number";
        } else if (holderName == null || holderName.trim().isEmpty()) {
            problem = "invalid card_holder_name";
        } else if (securityCode == null || !securityCode.matches("\\d{3,4}")) {
            problem = "invalid security_code";
        } else if (expired(expirationMonth, expirationYear)) {
            problem = "invalid card_expiration";
        }
        if (problem != null) {
            callback.onError(new IllegalArgumentException(problem));
        } else {
            callback.onSuccess(UUID.randomUUID().toString());
        }
    }

    /** A card Decidir keeps, by its card token (the saved card's id at Decidir), with its security code typed again. */
    public void createToken(String cardToken, String securityCode, TokenCallback callback) {
        String problem = null;
        if (cardToken == null || cardToken.trim().isEmpty()) {
            problem = "invalid token";
        } else if (securityCode == null || !securityCode.matches("\\d{3,4}")) {
            problem = "invalid security_code";
        }
        if (problem != null) {
            callback.onError(new IllegalArgumentException(problem));
        } else {
            callback.onSuccess(UUID.randomUUID().toString());
        }
    }

    private static boolean expired(String month, String year) {
        int m;
        int y;
        try {
            m = Integer.parseInt(month.trim());
            y = Integer.parseInt(year.trim());
        } catch (RuntimeException e) {
            return true;
        }
        if (y < 100) y += 2000;
        Calendar now = Calendar.getInstance();
        return m < 1 || m > 12 || y < now.get(Calendar.YEAR)
                || (y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1);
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
}
