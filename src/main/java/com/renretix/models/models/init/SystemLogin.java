package com.renretix.models.models.init;

import com.renretix.models.models.payment.PaymentDataItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The system part of the app init: the API token, the configuration version, the countries that
 * enable some features (comma-separated codes), the cart service and the payment data items.
 */
public class SystemLogin implements Serializable {
    private String apiToken = "";
    private int configVersion;
    private String countryEnableSMS;
    private String countryEnableExitPoll;
    private String countryOptionalReviewComments;
    private boolean onTimeOrFreeEnabled;
    private CartServiceData cartServiceData;
    private List<PaymentDataItem> paymentData = new ArrayList<>();

    public String getApiToken() {
        return apiToken;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public String getCountryEnableSMS() {
        return countryEnableSMS;
    }

    public String getCountryEnableExitPoll() {
        return countryEnableExitPoll;
    }

    public String getCountryOptionalReviewComments() {
        return countryOptionalReviewComments;
    }

    public boolean isOnTimeOrFreeEnabled() {
        return onTimeOrFreeEnabled;
    }

    public CartServiceData getCartServiceData() {
        return cartServiceData;
    }

    /**
     * The payment data items keyed by their key; with a repeated key the last one wins.
     */
    public Map<String, PaymentDataItem> map() {
        final Map<String, PaymentDataItem> items = new HashMap<>();
        if (paymentData != null) {
            for (PaymentDataItem item : paymentData) {
                items.put(item.getKey(), item);
            }
        }
        return items;
    }
}
