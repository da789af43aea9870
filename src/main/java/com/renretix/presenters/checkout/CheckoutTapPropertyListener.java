package com.renretix.presenters.checkout;

/**
 * What a tap on a checkout row does.
 */
public interface CheckoutTapPropertyListener {
    void onPropertyTap();
}
