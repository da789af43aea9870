package com.renretix.paymentmethods.paymentmethodlist.viewmodels;

/**
 * One row of the payment methods list: its view type (which row layout shows it) and whether it
 * is the selected one.
 */
public abstract class BasePaymentMethodListVM {

    protected boolean isSelected;

    public abstract int getViewType();

    public boolean isSelected() {
        return isSelected;
    }
}
