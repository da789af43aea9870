package com.renretix.models.models.payment;

/**
 * The payment data of the order being placed that the payment providers hand back: the payment
 * token, the card's token, the device fingerprint and the operation still pending.
 */
public class PaymentDataProvider {

    private String paymentToken;
    private String userCreditCardToken;
    private String deviceFingerPrint;
    private String pendingOperation;

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getUserCreditCardToken() {
        return userCreditCardToken;
    }

    public void setUserCreditCardToken(String userCreditCardToken) {
        this.userCreditCardToken = userCreditCardToken;
    }

    public String getDeviceFingerPrint() {
        return deviceFingerPrint;
    }

    public void setDeviceFingerPrint(String deviceFingerPrint) {
        this.deviceFingerPrint = deviceFingerPrint;
    }

    public String getPendingOperation() {
        return pendingOperation;
    }

    public void setPendingOperation(String pendingOperation) {
        this.pendingOperation = pendingOperation;
    }

    /** Forgets the data of the order once it is placed. */
    public void clear() {
        paymentToken = null;
        userCreditCardToken = null;
        deviceFingerPrint = null;
        pendingOperation = null;
    }
}
