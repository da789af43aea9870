package com.renretix.models.payments.repositories;

import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.results.GetCartResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the payment state of the order being placed: the method and card chosen, the wallet use and
 * the cart amounts it pays.
 */
public interface PaymentStateRepository {

    void setPaymentState(PaymentState paymentState);

    PaymentState getPaymentState();

    ArrayList<CreditCard> getAvailableCreditCards();

    void updateCartPaymentData(GetCartResult cartResult);

    List<PaymentMethod> getSupportedPaymentMethods();
}
