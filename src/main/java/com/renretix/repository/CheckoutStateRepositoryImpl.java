/*
 * Keeps one checkout's state in mutable fields behind CheckoutStateRepository: callers write the
 * shop, cart, delivery, payment and voucher choices through setters and read them back through
 * getters. A few members derive values from what is stored. The cart feeds the guid, the total,
 * the free-order check, the business type, the order-content string and the stamps discount. The
 * shop's payment methods feed the two payment strings. calculateStamps must be called after the
 * cart and stampsEnabled are set, since nothing recomputes it on its own. clear resets the fields
 * of one order and leaves the feature flags and some settings for the next checkout.
 */
package com.renretix.repository;

import com.renretix.models.apidata.SaveOrderDT;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.payment.BinDiscountData;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.TermsAndConditionsModel;
import com.renretix.models.models.shopping.shop.MenuSection;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.results.CartItemsResult;
import com.renretix.models.results.Reward;
import java.util.ArrayList;

import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.shopping.DeliveryDate;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.results.GetCartResult;

/**
 * The checkout state kept in memory for the life of the app.
 */
public class CheckoutStateRepositoryImpl implements CheckoutStateRepository {

    /** The type of the cart rewards that stamps pay for. */
    private static final String STAMPS_REWARD_TYPE = "STAMPS";

    /**
     * Source of getShopId, getShopPaymentMethods and getUserOnlinePaymentMethods; when it is null
     * those return null, an empty string and "0".
     */
    private Shop selectedShop;
    private boolean doingEmailValidation;
    /**
     * Feeds every cart-derived read: total, free-order check, business type, order content and
     * calculateStamps, each of which treats null as no cart.
     */
    private GetCartResult cartResult;
    /**
     * Normally copied from the cart by setCartResult; setCartGuid can replace it until the next
     * setCartResult.
     */
    private String cartGuid;
    private DeliveryType selectedDeliveryType;
    /**
     * Read by isPreOrder; initDeliveryWithDefaultValues and clear both set it to null.
     */
    private DeliveryDate selectedDeliveryTime;
    private String selectedUserDocument;
    private Long orderId;
    /**
     * Starts as an empty list, and the getter returns this same list, so a card added through it
     * is recorded here.
     */
    private List<CreditCard> rejectedCards = new ArrayList<>();
    private String notes;
    private Address selectedAddress;
    private String suggestedAddress;
    private String deliveryAddressType;
    private String selectedPhoneNumber;
    private String enteredUserDocument;
    private String deviceId;
    /**
     * Starts as an empty list rather than null; clear puts a new empty list in its place, so a
     * list handed out earlier keeps its contents.
     */
    private List<DeliveryDate> cartPreorderTimesResult = new ArrayList<>();
    /**
     * Same as the preorder list: empty to begin with, replaced rather than emptied by clear, and
     * the getter returns this very map, so callers' edits land here.
     */
    private Map<String, String> dynamicUserBilling = new HashMap<>();
    private MenuSection section;
    private List<MenuSection> menuSections;
    private CreditCard selectedCreditCard;
    private FwfResult fwfShowTooltipOnlinePayment;
    private String selectedVoucherCode;
    /**
     * A primitive, so no voucher reads as 0, never null; clearVoucher and clear both put it back
     * to 0.
     */
    private double voucherDiscount = 0d;
    private BinDiscountData binDiscountData;
    /**
     * Null after calculateStamps means stamps were off, there was no cart or no rewards list; 0.0
     * means it ran and found no stamp rewards. Null also means it has not run yet.
     */
    private Double stampsDiscount;
    /**
     * Starts at 0 and clear puts 0 back, but being a Double the setter can still store null.
     */
    private Double shippingCost = 0d;
    /**
     * The two error counters are only stored here: callers read a value and set the new one, and
     * clear resets both to 0.
     */
    private int errorCount = 0;
    private int errorCategoryPaymentCount = 0;
    private boolean peyaPays = false;
    private boolean updatedDeliveryTime = false;
    private boolean fwfCartUpselling = false;
    private boolean pickupPoint = false;
    private boolean firstOrder = false;
    private SaveOrderDT saveOrderDT;
    private boolean reorder = false;
    private boolean repeatOrderFromReminder = false;
    /**
     * From here on, clear resets only termsAndConditionsChecked, disposableOptionSelected,
     * contactLessOptionSelected, the two hasToTrack flags, cameFromOnlinePaymentError and
     * onlinePaymentBlocked. The rest keep their values, including errorModalsEnabled,
     * termsAndConditions, termsAndConditionsFlag and every flag from stampsEnabled down.
     */
    private boolean errorModalsEnabled = false;
    private TermsAndConditionsModel termsAndConditions;
    private boolean termsAndConditionsChecked = false;
    private boolean termsAndConditionsFlag = false;
    private boolean disposableOptionSelected = false;
    private boolean contactLessOptionSelected = false;
    private boolean hasToTrackCheckoutLoadSummary = false;
    private boolean hasToTrackCheckoutLoadPayment = false;
    private boolean cameFromOnlinePaymentError = false;
    private boolean onlinePaymentBlocked = false;
    /**
     * Gates calculateStamps: while false, that call leaves stampsDiscount null whatever the cart
     * holds.
     */
    private boolean stampsEnabled = false;
    private boolean shopdetailPromoBrazeFlag = false;
    private boolean fwfContactLessDropOff = false;
    private boolean fwfWalletMessage = false;
    private boolean fwfWalletCashBackCheckout = false;
    private boolean fwfDefaultCheckoutCard = false;
    private boolean fwfCheckoutWebView = false;
    private boolean fwfGreenConfig = false;
    private boolean webpayShowOptionFWF = false;
    private boolean oneClickCheckOutFWF = false;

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
        // No shop gives null rather than throwing, so callers must handle a missing id.
        return selectedShop == null ? null : selectedShop.getId();
    }

    @Override
    public GetCartResult getCartResult() {
        return cartResult;
    }

    /**
     * Setting the cart also overwrites cartGuid, so a setCartGuid made earlier is lost, and a null
     * cart sets the guid to null as well.
     */
    @Override
    public void setCartResult(GetCartResult cartResult) {
        this.cartResult = cartResult;
        // the started cart's guid is the one the checkout goes on with
        this.cartGuid = cartResult == null ? null : cartResult.getGuid();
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
        // Returns null, not 0, when there is no cart.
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
        // Only PICK_UP counts. A null type, as after clear, reads as not pick-up, so
        // canShowAddress is true.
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

    /**
     * Lists and maps get new empty instances rather than being emptied, so references callers took
     * earlier keep their contents. The doubles go back to 0 while stampsDiscount goes back to
     * null. Above the error-modal flag, doingEmailValidation, rejectedCards,
     * fwfShowTooltipOnlinePayment, binDiscountData and fwfCartUpselling also keep their values.
     */
    @Override
    public void clear() {
        selectedShop = null;
        cartResult = null;
        cartGuid = null;
        selectedDeliveryType = null;
        selectedDeliveryTime = null;
        selectedUserDocument = null;
        orderId = null;
        notes = null;
        selectedAddress = null;
        suggestedAddress = null;
        deliveryAddressType = null;
        selectedPhoneNumber = null;
        enteredUserDocument = null;
        deviceId = null;
        cartPreorderTimesResult = new ArrayList<>();
        dynamicUserBilling = new HashMap<>();
        section = null;
        menuSections = null;
        selectedCreditCard = null;
        selectedVoucherCode = null;
        voucherDiscount = 0d;
        stampsDiscount = null;
        shippingCost = 0d;
        errorCount = 0;
        errorCategoryPaymentCount = 0;
        peyaPays = false;
        updatedDeliveryTime = false;
        pickupPoint = false;
        firstOrder = false;
        saveOrderDT = null;
        reorder = false;
        repeatOrderFromReminder = false;
        termsAndConditionsChecked = false;
        disposableOptionSelected = false;
        contactLessOptionSelected = false;
        hasToTrackCheckoutLoadSummary = false;
        hasToTrackCheckoutLoadPayment = false;
        cameFromOnlinePaymentError = false;
        onlinePaymentBlocked = false;
    }

    @Override
    public boolean isDoingEmailValidation() {
        return doingEmailValidation;
    }

    @Override
    public void setDoingEmailValidation(boolean doingEmailValidation) {
        this.doingEmailValidation = doingEmailValidation;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public Address getSelectedAddress() {
        return selectedAddress;
    }

    @Override
    public void setSelectedAddress(Address selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    @Override
    public String getSuggestedAddress() {
        return suggestedAddress;
    }

    @Override
    public void setSuggestedAddress(String suggestedAddress) {
        this.suggestedAddress = suggestedAddress;
    }

    @Override
    public String getDeliveryAddressType() {
        return deliveryAddressType;
    }

    @Override
    public void setDeliveryAddressType(String deliveryAddressType) {
        this.deliveryAddressType = deliveryAddressType;
    }

    @Override
    public String getSelectedPhoneNumber() {
        return selectedPhoneNumber;
    }

    @Override
    public void setSelectedPhoneNumber(String selectedPhoneNumber) {
        this.selectedPhoneNumber = selectedPhoneNumber;
    }

    @Override
    public String getEnteredUserDocument() {
        return enteredUserDocument;
    }

    @Override
    public void setEnteredUserDocument(String enteredUserDocument) {
        this.enteredUserDocument = enteredUserDocument;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public List<DeliveryDate> getCartPreorderTimesResult() {
        return cartPreorderTimesResult;
    }

    @Override
    public void setCartPreorderTimesResult(List<DeliveryDate> cartPreorderTimesResult) {
        this.cartPreorderTimesResult = cartPreorderTimesResult;
    }

    @Override
    public Map<String, String> getDynamicUserBilling() {
        return dynamicUserBilling;
    }

    @Override
    public void setDynamicUserBilling(Map<String, String> dynamicUserBilling) {
        this.dynamicUserBilling = dynamicUserBilling;
    }

    @Override
    public MenuSection getSection() {
        return section;
    }

    @Override
    public void setSection(MenuSection section) {
        this.section = section;
    }

    @Override
    public List<MenuSection> getMenuSections() {
        return menuSections;
    }

    @Override
    public void setMenuSections(List<MenuSection> menuSections) {
        this.menuSections = menuSections;
    }

    @Override
    public CreditCard getSelectedCreditCard() {
        return selectedCreditCard;
    }

    @Override
    public void setSelectedCreditCard(CreditCard selectedCreditCard) {
        this.selectedCreditCard = selectedCreditCard;
    }

    @Override
    public FwfResult getFwfShowTooltipOnlinePayment() {
        return fwfShowTooltipOnlinePayment;
    }

    @Override
    public void setFwfShowTooltipOnlinePayment(FwfResult fwfShowTooltipOnlinePayment) {
        this.fwfShowTooltipOnlinePayment = fwfShowTooltipOnlinePayment;
    }

    @Override
    public String getSelectedVoucherCode() {
        return selectedVoucherCode;
    }

    @Override
    public void setSelectedVoucherCode(String selectedVoucherCode) {
        this.selectedVoucherCode = selectedVoucherCode;
    }

    @Override
    public double getVoucherDiscount() {
        return voucherDiscount;
    }

    @Override
    public void setVoucherDiscount(double voucherDiscount) {
        this.voucherDiscount = voucherDiscount;
    }

    @Override
    public void setBinDiscountData(BinDiscountData binDiscountData) {
        this.binDiscountData = binDiscountData;
    }

    @Override
    public Double getStampsDiscount() {
        return stampsDiscount;
    }

    @Override
    public void setStampsDiscount(Double stampsDiscount) {
        this.stampsDiscount = stampsDiscount;
    }

    @Override
    public Double getShippingCost() {
        return shippingCost;
    }

    @Override
    public void setShippingCost(Double shippingCost) {
        this.shippingCost = shippingCost;
    }

    @Override
    public int getErrorCount() {
        return errorCount;
    }

    @Override
    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    @Override
    public int getErrorCategoryPaymentCount() {
        return errorCategoryPaymentCount;
    }

    @Override
    public void setErrorCategoryPaymentCount(int errorCategoryPaymentCount) {
        this.errorCategoryPaymentCount = errorCategoryPaymentCount;
    }

    @Override
    public boolean getPeyaPays() {
        return peyaPays;
    }

    @Override
    public void setPeyaPays(boolean peyaPays) {
        this.peyaPays = peyaPays;
    }

    @Override
    public boolean getUpdatedDeliveryTime() {
        return updatedDeliveryTime;
    }

    @Override
    public void setUpdatedDeliveryTime(boolean updatedDeliveryTime) {
        this.updatedDeliveryTime = updatedDeliveryTime;
    }

    @Override
    public boolean getFwfCartUpselling() {
        return fwfCartUpselling;
    }

    @Override
    public void setFwfCartUpselling(boolean fwfCartUpselling) {
        this.fwfCartUpselling = fwfCartUpselling;
    }

    @Override
    public boolean isPickupPoint() {
        return pickupPoint;
    }

    @Override
    public void setPickupPoint(boolean pickupPoint) {
        this.pickupPoint = pickupPoint;
    }

    @Override
    public boolean isFirstOrder() {
        return firstOrder;
    }

    @Override
    public void setFirstOrder(boolean firstOrder) {
        this.firstOrder = firstOrder;
    }

    @Override
    public SaveOrderDT getSaveOrderDT() {
        return saveOrderDT;
    }

    @Override
    public void setSaveOrderDT(SaveOrderDT saveOrderDT) {
        this.saveOrderDT = saveOrderDT;
    }

    @Override
    public boolean isReorder() {
        return reorder;
    }

    @Override
    public void setReorder(boolean reorder) {
        this.reorder = reorder;
    }

    @Override
    public boolean isRepeatOrderFromReminder() {
        return repeatOrderFromReminder;
    }

    @Override
    public void setRepeatOrderFromReminder(boolean repeatOrderFromReminder) {
        this.repeatOrderFromReminder = repeatOrderFromReminder;
    }

    @Override
    public boolean isErrorModalsEnabled() {
        return errorModalsEnabled;
    }

    @Override
    public void setErrorModalsEnabled(boolean errorModalsEnabled) {
        this.errorModalsEnabled = errorModalsEnabled;
    }

    @Override
    public TermsAndConditionsModel getTermsAndConditions() {
        return termsAndConditions;
    }

    @Override
    public void setTermsAndConditions(TermsAndConditionsModel termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    public boolean isTermsAndConditionsChecked() {
        return termsAndConditionsChecked;
    }

    @Override
    public void setTermsAndConditionsChecked(boolean termsAndConditionsChecked) {
        this.termsAndConditionsChecked = termsAndConditionsChecked;
    }

    @Override
    public boolean isTermsAndConditionsFlag() {
        return termsAndConditionsFlag;
    }

    @Override
    public void setTermsAndConditionsFlag(boolean termsAndConditionsFlag) {
        this.termsAndConditionsFlag = termsAndConditionsFlag;
    }

    @Override
    public boolean isDisposableOptionSelected() {
        return disposableOptionSelected;
    }

    @Override
    public void setDisposableOptionSelected(boolean disposableOptionSelected) {
        this.disposableOptionSelected = disposableOptionSelected;
    }

    @Override
    public boolean isContactLessOptionSelected() {
        return contactLessOptionSelected;
    }

    @Override
    public void setContactLessOptionSelected(boolean contactLessOptionSelected) {
        this.contactLessOptionSelected = contactLessOptionSelected;
    }

    @Override
    public boolean isHasToTrackCheckoutLoadSummary() {
        return hasToTrackCheckoutLoadSummary;
    }

    @Override
    public void setHasToTrackCheckoutLoadSummary(boolean hasToTrackCheckoutLoadSummary) {
        this.hasToTrackCheckoutLoadSummary = hasToTrackCheckoutLoadSummary;
    }

    @Override
    public boolean isHasToTrackCheckoutLoadPayment() {
        return hasToTrackCheckoutLoadPayment;
    }

    @Override
    public void setHasToTrackCheckoutLoadPayment(boolean hasToTrackCheckoutLoadPayment) {
        this.hasToTrackCheckoutLoadPayment = hasToTrackCheckoutLoadPayment;
    }

    @Override
    public boolean isCameFromOnlinePaymentError() {
        return cameFromOnlinePaymentError;
    }

    @Override
    public void setCameFromOnlinePaymentError(boolean cameFromOnlinePaymentError) {
        this.cameFromOnlinePaymentError = cameFromOnlinePaymentError;
    }

    @Override
    public boolean isOnlinePaymentBlocked() {
        return onlinePaymentBlocked;
    }

    @Override
    public void setOnlinePaymentBlocked(boolean onlinePaymentBlocked) {
        this.onlinePaymentBlocked = onlinePaymentBlocked;
    }

    @Override
    public boolean isStampsEnabled() {
        return stampsEnabled;
    }

    @Override
    public void setStampsEnabled(boolean stampsEnabled) {
        this.stampsEnabled = stampsEnabled;
    }

    @Override
    public boolean isShopdetailPromoBrazeFlag() {
        return shopdetailPromoBrazeFlag;
    }

    @Override
    public void setShopdetailPromoBrazeFlag(boolean shopdetailPromoBrazeFlag) {
        this.shopdetailPromoBrazeFlag = shopdetailPromoBrazeFlag;
    }

    @Override
    public boolean isFwfContactLessDropOff() {
        return fwfContactLessDropOff;
    }

    @Override
    public void setFwfContactLessDropOff(boolean fwfContactLessDropOff) {
        this.fwfContactLessDropOff = fwfContactLessDropOff;
    }

    @Override
    public boolean isFwfWalletMessage() {
        return fwfWalletMessage;
    }

    @Override
    public void setFwfWalletMessage(boolean fwfWalletMessage) {
        this.fwfWalletMessage = fwfWalletMessage;
    }

    @Override
    public boolean isFwfWalletCashBackCheckout() {
        return fwfWalletCashBackCheckout;
    }

    @Override
    public void setFwfWalletCashBackCheckout(boolean fwfWalletCashBackCheckout) {
        this.fwfWalletCashBackCheckout = fwfWalletCashBackCheckout;
    }

    @Override
    public boolean isFwfDefaultCheckoutCard() {
        return fwfDefaultCheckoutCard;
    }

    @Override
    public void setFwfDefaultCheckoutCard(boolean fwfDefaultCheckoutCard) {
        this.fwfDefaultCheckoutCard = fwfDefaultCheckoutCard;
    }

    @Override
    public boolean isFwfCheckoutWebView() {
        return fwfCheckoutWebView;
    }

    @Override
    public void setFwfCheckoutWebView(boolean fwfCheckoutWebView) {
        this.fwfCheckoutWebView = fwfCheckoutWebView;
    }

    @Override
    public boolean isFwfGreenConfig() {
        return fwfGreenConfig;
    }

    @Override
    public void setFwfGreenConfig(boolean fwfGreenConfig) {
        this.fwfGreenConfig = fwfGreenConfig;
    }

    @Override
    public boolean isWebpayShowOptionFWF() {
        return webpayShowOptionFWF;
    }

    @Override
    public void setWebpayShowOptionFWF(boolean webpayShowOptionFWF) {
        this.webpayShowOptionFWF = webpayShowOptionFWF;
    }

    @Override
    public boolean isOneClickCheckOutFWF() {
        return oneClickCheckOutFWF;
    }

    @Override
    public void setOneClickCheckOutFWF(boolean oneClickCheckOutFWF) {
        this.oneClickCheckOutFWF = oneClickCheckOutFWF;
    }

    @Override
    public List<CreditCard> getRejectedCards() {
        return rejectedCards;
    }

    @Override
    public void setRejectedCards(List<CreditCard> rejectedCards) {
        this.rejectedCards = rejectedCards;
    }

    @Override
    public boolean isPreOrder() {
        // Any chosen time other than AS_SOON_AS_POSIBLE is a preorder. No time chosen, as after
        // clear or initDeliveryWithDefaultValues, is not a preorder.
        return selectedDeliveryTime != null
                && selectedDeliveryTime.getTimeType() != DeliveryDate.TimeType.AS_SOON_AS_POSIBLE;
    }

    @Override
    public boolean isFreeOrder() {
        // Only an exact zero total counts: a cart totalling 0.01 is not free, and with no cart the
        // order is not free either.
        return cartResult != null && cartResult.getTotal() == 0d;
    }

    @Override
    public String getBusinessType() {
        return cartResult == null ? null : cartResult.getBusinessType();
    }

    /**
     * Lists each cart item as product:quantity joined by commas, using the product's string form;
     * a cart with p1 twice and p2 once gives "p1:2,p2:1". No cart, a null items list or an empty
     * one all give "".
     */
    @Override
    public String getOrderContent() {
        if (cartResult == null || cartResult.getItems() == null) {
            return "";
        }
        StringBuilder content = new StringBuilder();
        for (CartItemsResult item : cartResult.getItems()) {
            // A comma goes before every item but the first, so there is no trailing separator.
            if (content.length() > 0) {
                content.append(',');
            }
            content.append(item.getProduct()).append(':').append(item.getQuantity());
        }
        return content.toString();
    }

    @Override
    public String discountsForTracking() {
        // Returns "" rather than null when no voucher code is set.
        return selectedVoucherCode == null ? "" : selectedVoucherCode;
    }

    @Override
    public String getShopPaymentMethods() {
        // No shop or no method list gives "", not null; otherwise the shop's methods appear in
        // their stored order, formatted by joinPaymentMethods.
        if (selectedShop == null || selectedShop.getPaymentMethods() == null) {
            return "";
        }
        return joinPaymentMethods(selectedShop.getPaymentMethods());
    }

    /**
     * Counts the shop's online methods whose id equals the id of one of the given cards and
     * returns count:joined list. For example, shop methods 5 (online, description Visa) and 7
     * (offline) with cards 5 and 9 give "1:5,Visa". No match gives "0:", while missing cards, shop
     * or method list give just "0".
     */
    @Override
    public String getUserOnlinePaymentMethods(List<CreditCard> cards) {
        if (cards == null || selectedShop == null || selectedShop.getPaymentMethods() == null) {
            return "0";
        }
        List<PaymentMethod> matched = new ArrayList<>();
        for (PaymentMethod paymentMethod : selectedShop.getPaymentMethods()) {
            for (CreditCard card : cards) {
                if (paymentMethod.isOnline() && paymentMethod.getId() != null && paymentMethod.getId().equals(card.getId())) {
                    matched.add(paymentMethod);
                    // The break stops at the first matching card, so two cards with the same id
                    // add the shop method only once.
                    break;
                }
            }
        }
        return matched.size() + ":" + joinPaymentMethods(matched);
    }

    /**
     * Writes each method as id,descriptionES and joins them with '|', for example "5,Visa|7,Cash";
     * an empty list gives "".
     */
    private static String joinPaymentMethods(List<PaymentMethod> paymentMethods) {
        StringBuilder joined = new StringBuilder();
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (joined.length() > 0) {
                joined.append('|');
            }
            joined.append(paymentMethod.getId()).append(',').append(paymentMethod.getDescriptionES());
        }
        return joined.toString();
    }

    /**
     * Starts a fresh delivery choice: type DELIVERY, so isPickUp is false and canShowAddress true.
     * Address, time and phone are cleared, so isPreOrder is false. Notes, the user document and
     * the payment choices stay as they are.
     */
    @Override
    public void initDeliveryWithDefaultValues() {
        selectedDeliveryType = DeliveryType.DELIVERY;
        selectedAddress = null;
        selectedDeliveryTime = null;
        selectedPhoneNumber = null;
    }

    @Override
    public void clearVoucher() {
        // Drops the voucher code and its discount together, so discountsForTracking returns "" and
        // getVoucherDiscount returns 0 afterwards.
        selectedVoucherCode = null;
        voucherDiscount = 0d;
    }

    /**
     * Recomputes stampsDiscount from the current cart only when called, so it must run after
     * setCartResult and setStampsEnabled, since neither triggers it. For example, rewards of type
     * STAMPS 50, stamps 25 and CASH 10 give 75, because the type match ignores case. A cart with
     * no stamp rewards gives 0.0.
     */
    @Override
    public void calculateStamps() {
        // Cleared first so that a total from an earlier cart never outlives a later call that
        // finds stamps off or no rewards.
        stampsDiscount = null;
        if (stampsEnabled && cartResult != null && cartResult.getRewards() != null) {
            double total = 0d;
            for (Reward reward : cartResult.getRewards()) {
                if (STAMPS_REWARD_TYPE.equalsIgnoreCase(reward.getType())) {
                    total += reward.getAmount();
                }
            }
            stampsDiscount = total;
        }
    }
}
