// Stand-in for the Ingenico NPS Android SDK (com.github.ingeniconpslatam.nps, jitpack only), card tokenization.
// It checks the card data it is given and turns it into a token through the handler, or reports onError for data
// it can't use (no session, a bad card number, expiry, holder or security code).
package com.github.ingeniconpslatam.nps;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

public class Nps {

    public interface ResponseHandler {
        void onSuccess(PaymentMethodToken paymentMethodToken);

        void onError(Exception error);
    }

    private final boolean production;
    private final String sessionId;
    private final String country;

    public Nps(boolean production, String sessionId, String country) {
        this.production = production;
        this.sessionId = sessionId;
        this.country = country;
    }

    /**
     * The billing map is never read in this stub, and the token is made on the device from a
     * digest, unlike the NPS SDK, which asks the NPS service for it, so no server knows these
     * tokens.
     */
    public void createPaymentMethodToken(CardData card, Map<String, String> billing, ResponseHandler handler) {
        String problem = sessionProblem();
        if (problem == null) problem = card == null ? "No card data" : cardProblem(card);
        if (problem != null) {
            handler.onError(new IllegalArgumentException(problem));
            return;
        }
        String number = digits(card.number);
        handler.onSuccess(new PaymentMethodToken(token(number + "|" + card.expirationDate)));
    }

    /**
     * As with a new card, billing is ignored and nothing is sent: the fresh token is a local
     * digest of the payment method id, not one the NPS service issued.
     */
    public void recachePaymentMethodToken(SavedCardData card, Map<String, String> billing, ResponseHandler handler) {
        String problem = sessionProblem();
        if (problem == null && card == null) problem = "No card data";
        if (problem == null && (card.paymentMethodId == null || card.paymentMethodId.trim().isEmpty())) {
            problem = "No payment method id";
        }
        if (problem == null && !isSecurityCode(card.securityCode)) problem = "Invalid security code";
        if (problem != null) {
            handler.onError(new IllegalArgumentException(problem));
            return;
        }
        handler.onSuccess(new PaymentMethodToken(token(card.paymentMethodId)));
    }

    private String sessionProblem() {
        return sessionId == null || sessionId.isEmpty() ? "No client session" : null;
    }

    private static String cardProblem(CardData card) {
        String number = digits(card.number);
        if (number == null || number.length() < 12 || number.length() > 19 || !luhn(number)) {
            return "Invalid card number";
        }
        if (card.holderName == null || card.holderName.trim().isEmpty()) return "Invalid card holder name";
        if (!isSecurityCode(card.securityCode)) return "Invalid security code";
        String date = card.expirationDate;
        if (date == null || !date.matches("\\d{4}")) return "Invalid expiration date";
        int year = 2000 + Integer.parseInt(date.substring(0, 2));
        int month = Integer.parseInt(date.substring(2));
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year * 12 + month < thisMonth) return "Invalid expiration date";
        return null;
    }

    private static String digits(String number) {
        return number == null ? null : number.replaceAll("[\\s-]", "");
    }

    private static boolean isSecurityCode(String code) {
        return code != null && code.matches("\\d{3,4}");
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d+")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** A token for this card in this session: a digest that does not reveal the card, unique per request. */
    private String token(String cardKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String input = (production ? "prod" : "sandbox") + "|" + country + "|" + sessionId + "|" + cardKey
                    + "|" + UUID.randomUUID();
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(input.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
            return hex.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
