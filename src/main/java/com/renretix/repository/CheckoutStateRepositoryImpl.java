package com.renretix.repository;

import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.shopping.DeliveryDate;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.results.GetCartResult;

/**
 * The checkout state kept in memory for the life of the app.
 */
public class CheckoutStateRepositoryImpl implements CheckoutStateRepository {

    private Shop selectedShop;
    private boolean doingEmailValidation;
    private GetCartResult cartResult;
    private String cartGuid;
    private DeliveryType selectedDeliveryType;
    private DeliveryDate selectedDeliveryTime;
    private String selectedUserDocument;
    private Long orderId;

    @Override
    public Shop getSelectedShop() {
        return selectedShop;
    }

    @Override
    public void setSelectedShop(Shop shop) {
        this.selectedShop = shop;
    }

    @Override
    public Long getShopId() {
        return selectedShop == null ? null : selectedShop.getId();
    }

    @Override
    public GetCartResult getCartResult() {
        return cartResult;
    }

    @Override
    public void setCartResult(GetCartResult cartResult) {
        this.cartResult = cartResult;
    }

    @Override
    public String getCartGuid() {
        return cartGuid;
    }

    @Override
    public void setCartGuid(String cartGuid) {
        this.cartGuid = cartGuid;
    }

    @Override
    public Double getTotalInCart() {
        return cartResult == null ? null : cartResult.getTotal();
    }

    @Override
    public DeliveryType getSelectedDeliveryType() {
        return selectedDeliveryType;
    }

    @Override
    public void setSelectedDeliveryType(DeliveryType deliveryType) {
        this.selectedDeliveryType = deliveryType;
    }

    @Override
    public boolean isPickUp() {
        return selectedDeliveryType == DeliveryType.PICK_UP;
    }

    @Override
    public boolean canShowAddress() {
        return !isPickUp();
    }

    @Override
    public DeliveryDate getSelectedDeliveryTime() {
        return selectedDeliveryTime;
    }

    @Override
    public void setSelectedDeliveryTime(DeliveryDate deliveryTime) {
        this.selectedDeliveryTime = deliveryTime;
    }

    @Override
    public String getSelectedUserDocument() {
        return selectedUserDocument;
    }

    @Override
    public void setSelectedUserDocument(String userDocument) {
        this.selectedUserDocument = userDocument;
    }

    @Override
    public Long getOrderId() {
        return orderId;
    }

    @Override
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void clear() {
        selectedShop = null;
        cartResult = null;
        cartGuid = null;
        selectedDeliveryType = null;
        selectedDeliveryTime = null;
        selectedUserDocument = null;
        orderId = null;
    }

    @Override
    public boolean isDoingEmailValidation() {
        return doingEmailValidation;
    }

    @Override
    public void setDoingEmailValidation(boolean doingEmailValidation) {
        this.doingEmailValidation = doingEmailValidation;
    }
}
