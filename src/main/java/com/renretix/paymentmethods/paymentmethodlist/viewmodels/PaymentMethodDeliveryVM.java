/*
 * A delivery method's row, built with its checked state already worked out. It carries the
 * PaymentMethod that the option row titles itself from.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewmodels;

import com.renretix.models.models.payment.PaymentMethod;

/**
 * A method paid on delivery (cash, card at the door, meal tickets).
 */
public class PaymentMethodDeliveryVM extends BasePaymentMethodListVM {

    public static final int VIEW_TYPE = 2;

    private final PaymentMethod paymentMethod;

    public PaymentMethodDeliveryVM(PaymentMethod paymentMethod, boolean isSelected) {
        this.paymentMethod = paymentMethod;
        this.isSelected = isSelected;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * Only the row's flag changes; the PaymentMethod itself is not marked.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
