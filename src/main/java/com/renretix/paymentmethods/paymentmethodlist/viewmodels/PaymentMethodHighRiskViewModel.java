package com.renretix.paymentmethods.paymentmethodlist.viewmodels;

/**
 * The notice that heads the list when the last order's card was rejected as high risk: the user
 * pays on delivery this time.
 */
public class PaymentMethodHighRiskViewModel extends BasePaymentMethodListVM {

    public static final int VIEW_TYPE = 12;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
