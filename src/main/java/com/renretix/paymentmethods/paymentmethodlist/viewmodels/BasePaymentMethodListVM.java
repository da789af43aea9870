package com.renretix.paymentmethods.paymentmethodlist.viewmodels;

/**
 * One row of the payment methods list: its view type (which row layout shows it) and whether it
 * is the selected one.
 */
public abstract class BasePaymentMethodListVM {

    /** Public, so the rows' holders mark their model as they are checked. */
    public boolean isSelected;

    public abstract int getViewType();

    public boolean isSelected() {
        return isSelected;
    }
}
