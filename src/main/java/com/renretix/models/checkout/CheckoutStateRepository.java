package com.renretix.models.checkout;

import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.shopping.DeliveryDate;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.results.GetCartResult;

/**
 * Holds the state of the order being checked out: the shop, its cart, how and when it is delivered,
 * the user's document and the order once placed.
 */
public interface CheckoutStateRepository {

    Shop getSelectedShop();

    void setSelectedShop(Shop shop);

    /**
     * The selected shop's id; null with no shop.
     */
    Long getShopId();

    GetCartResult getCartResult();

    void setCartResult(GetCartResult cartResult);

    String getCartGuid();

    void setCartGuid(String cartGuid);

    /**
     * The cart's total; null with no cart.
     */
    Double getTotalInCart();

    DeliveryType getSelectedDeliveryType();

    void setSelectedDeliveryType(DeliveryType deliveryType);

    boolean isPickUp();

    /**
     * The address is asked for and shown only when the order is delivered.
     */
    boolean canShowAddress();

    DeliveryDate getSelectedDeliveryTime();

    void setSelectedDeliveryTime(DeliveryDate deliveryTime);

    String getSelectedUserDocument();

    void setSelectedUserDocument(String userDocument);

    Long getOrderId();

    void setOrderId(Long orderId);

    /**
     * Forgets the order: everything above goes back to its empty value.
     */
    void clear();

    /**
     * Whether the user is validating an email: the checkout and the cart are then kept for that
     * flow to resume (clear leaves the flag as it is).
     */
    boolean isDoingEmailValidation();

    void setDoingEmailValidation(boolean doingEmailValidation);
}
