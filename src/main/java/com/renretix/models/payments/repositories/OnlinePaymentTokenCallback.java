package com.renretix.models.payments.repositories;

import com.renretix.models.models.payment.WebpayData;

/**
 * The answers of {@link OnlinePaymentTokenRepository}.
 */
public interface OnlinePaymentTokenCallback {

    void onError(String message);

    void onRavelinSuccess(String deviceId);

    void onResumeWebPayFlow(String webPayToken);

    /**
     * The provider's token for the card, and the device fingerprint of the anti-fraud check.
     */
    void onSuccess(String token, String fingerprint);

    void onWebPayUrlError();

    void onWebPayUrlSuccess(WebpayData webpayData);
}
