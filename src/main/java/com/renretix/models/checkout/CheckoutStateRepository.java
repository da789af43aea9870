package com.renretix.models.checkout;

import com.renretix.models.apidata.SaveOrderDT;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.payment.BinDiscountData;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.TermsAndConditionsModel;
import com.renretix.models.models.shopping.shop.MenuSection;
import java.util.List;
import java.util.Map;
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

    String getNotes();
    void setNotes(String notes);
    Address getSelectedAddress();
    void setSelectedAddress(Address selectedAddress);
    String getSuggestedAddress();
    void setSuggestedAddress(String suggestedAddress);
    String getDeliveryAddressType();
    void setDeliveryAddressType(String deliveryAddressType);
    String getSelectedPhoneNumber();
    void setSelectedPhoneNumber(String selectedPhoneNumber);
    String getEnteredUserDocument();
    void setEnteredUserDocument(String enteredUserDocument);
    String getDeviceId();
    void setDeviceId(String deviceId);
    List<DeliveryDate> getCartPreorderTimesResult();
    void setCartPreorderTimesResult(List<DeliveryDate> cartPreorderTimesResult);
    Map<String, String> getDynamicUserBilling();
    void setDynamicUserBilling(Map<String, String> dynamicUserBilling);
    MenuSection getSection();
    void setSection(MenuSection section);
    List<MenuSection> getMenuSections();
    void setMenuSections(List<MenuSection> menuSections);
    CreditCard getSelectedCreditCard();
    void setSelectedCreditCard(CreditCard selectedCreditCard);
    FwfResult getFwfShowTooltipOnlinePayment();
    void setFwfShowTooltipOnlinePayment(FwfResult fwfShowTooltipOnlinePayment);
    String getSelectedVoucherCode();
    void setSelectedVoucherCode(String selectedVoucherCode);
    double getVoucherDiscount();
    void setVoucherDiscount(double voucherDiscount);
    /** The card's bank (BIN) discount the cart applies, kept for the checkout's later steps. */
    void setBinDiscountData(BinDiscountData binDiscountData);
    Double getStampsDiscount();
    void setStampsDiscount(Double stampsDiscount);
    Double getShippingCost();
    void setShippingCost(Double shippingCost);
    int getErrorCount();
    void setErrorCount(int errorCount);
    int getErrorCategoryPaymentCount();
    void setErrorCategoryPaymentCount(int errorCategoryPaymentCount);
    boolean getPeyaPays();
    void setPeyaPays(boolean peyaPays);
    boolean getUpdatedDeliveryTime();
    void setUpdatedDeliveryTime(boolean updatedDeliveryTime);
    boolean getFwfCartUpselling();
    void setFwfCartUpselling(boolean fwfCartUpselling);
    boolean isPickupPoint();
    void setPickupPoint(boolean pickupPoint);
    boolean isFirstOrder();
    void setFirstOrder(boolean firstOrder);
    SaveOrderDT getSaveOrderDT();
    void setSaveOrderDT(SaveOrderDT saveOrderDT);
    boolean isReorder();
    void setReorder(boolean reorder);

    /** The checkout comes from repeating an order: the reorder flag. */
    default void setFromReorder(boolean fromReorder) {
        setReorder(fromReorder);
    }
    boolean isRepeatOrderFromReminder();
    void setRepeatOrderFromReminder(boolean repeatOrderFromReminder);
    boolean isErrorModalsEnabled();
    void setErrorModalsEnabled(boolean errorModalsEnabled);
    TermsAndConditionsModel getTermsAndConditions();
    void setTermsAndConditions(TermsAndConditionsModel termsAndConditions);
    boolean isTermsAndConditionsChecked();
    void setTermsAndConditionsChecked(boolean termsAndConditionsChecked);
    boolean isTermsAndConditionsFlag();
    void setTermsAndConditionsFlag(boolean termsAndConditionsFlag);
    boolean isDisposableOptionSelected();
    void setDisposableOptionSelected(boolean disposableOptionSelected);
    boolean isContactLessOptionSelected();
    void setContactLessOptionSelected(boolean contactLessOptionSelected);
    boolean isHasToTrackCheckoutLoadSummary();
    void setHasToTrackCheckoutLoadSummary(boolean hasToTrackCheckoutLoadSummary);
    boolean isHasToTrackCheckoutLoadPayment();
    void setHasToTrackCheckoutLoadPayment(boolean hasToTrackCheckoutLoadPayment);
    boolean isCameFromOnlinePaymentError();
    void setCameFromOnlinePaymentError(boolean cameFromOnlinePaymentError);
    boolean isOnlinePaymentBlocked();
    void setOnlinePaymentBlocked(boolean onlinePaymentBlocked);
    boolean isStampsEnabled();
    void setStampsEnabled(boolean stampsEnabled);
    boolean isShopdetailPromoBrazeFlag();
    void setShopdetailPromoBrazeFlag(boolean shopdetailPromoBrazeFlag);
    boolean isFwfContactLessDropOff();
    void setFwfContactLessDropOff(boolean fwfContactLessDropOff);
    boolean isFwfWalletMessage();
    void setFwfWalletMessage(boolean fwfWalletMessage);
    boolean isFwfWalletCashBackCheckout();
    void setFwfWalletCashBackCheckout(boolean fwfWalletCashBackCheckout);
    boolean isFwfDefaultCheckoutCard();
    void setFwfDefaultCheckoutCard(boolean fwfDefaultCheckoutCard);
    boolean isFwfCheckoutWebView();
    void setFwfCheckoutWebView(boolean fwfCheckoutWebView);
    boolean isFwfGreenConfig();
    void setFwfGreenConfig(boolean fwfGreenConfig);
    boolean isWebpayShowOptionFWF();
    void setWebpayShowOptionFWF(boolean webpayShowOptionFWF);
    boolean isOneClickCheckOutFWF();
    void setOneClickCheckOutFWF(boolean oneClickCheckOutFWF);

    List<CreditCard> getRejectedCards();

    void setRejectedCards(List<CreditCard> rejectedCards);

    /** Whether the selected delivery time is a scheduled (pre-order) one. */
    boolean isPreOrder();

    /** Whether the order costs nothing: a cart whose total is zero. */
    boolean isFreeOrder();

    /** The business type of the cart, or null without one. */
    String getBusinessType();

    /** The cart's items for tracking, "productId:quantity" joined by commas. */
    String getOrderContent();

    /** The voucher code applied, for tracking, or an empty string. */
    String discountsForTracking();

    /** The payment methods the selected shop accepts, "id,description" joined by "|". */
    String getShopPaymentMethods();

    /** The shop's online payment methods the user has a card for: "count:id,description|...". */
    String getUserOnlinePaymentMethods(List<CreditCard> cards);

    /** Back to delivery, with no address, time or phone chosen yet. */
    void initDeliveryWithDefaultValues();

    /** Drops the voucher code and its discount. */
    void clearVoucher();

    /** Counts the stamps discount of the cart, when stamps are enabled. */
    void calculateStamps();
}
