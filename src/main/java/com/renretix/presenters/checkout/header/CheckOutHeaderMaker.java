package com.renretix.presenters.checkout.header;

import com.renretix.presenters.checkout.CheckOutPresenter;

/**
 * Fills the checkout header's model from the checkout state: the layout for the country, the
 * shop and the order's amounts, and the message when the shipping cost changes.
 */
public interface CheckOutHeaderMaker {
    CheckOutHeaderModel getCheckOutHeaderModel();

    void shippingCostChanged(double oldShippingCost, double newShippingCost, boolean listShops);

    void setCheckOutPresenter(CheckOutPresenter checkOutPresenter);

    void setLayoutResource(String countryCode);

    void updateHeaderViewModel(boolean sameShop, String variantControlVersion);
}
