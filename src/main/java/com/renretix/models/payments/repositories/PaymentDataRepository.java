package com.renretix.models.payments.repositories;

import com.renretix.models.models.payment.PaymentDataItem;

import java.util.Map;

/**
 * The payment providers' data the app init hands over (keys, merchants, anti-fraud), and the
 * payment methods the user's preferences include.
 */
public interface PaymentDataRepository {

    String getCreditelItemValue();

    String getDecisionManagerItemValue();

    String getEdenredItemValue();

    String getMasterCardItemValue();

    String getMercadoPagoItemValue();

    String getOCAItemValue();

    Map<String, PaymentDataItem> getPaymentDataItems();

    String getRavelinItemValue();

    String getSavedPreferencesDataItems();

    String getSpreedlyDataItemValue(String countryCode);

    String getVisaNetItemValue();

    boolean hasAntiFraudDecisionManager();

    boolean hasAntiFraudRavelin();

    void setPaymentDataItems(Map<String, PaymentDataItem> paymentDataItems);

    void setPreferencesDataItems(String includePaymentMethods);
}
