package com.renretix.models.models.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A way to pay that a shop accepts: cash or a card on delivery, or an online payment through a
 * provider (Spreedly, Decidir, Mercado Pago, Ingenico, WebPay) or a local gateway (its uiType).
 * The amount is what the user pays with (the cash to change) and the card the one chosen.
 */
public class PaymentMethod implements Serializable, Comparable<PaymentMethod> {

    private static final String CASH = "efectivo";
    private static final String SPREEDLY = "SPREEDLY";
    private static final String DECIDIR = "DECIDIR";
    private static final String MERCADO_PAGO = "MERCADO_PAGO";
    private static final String INGENICO = "INGENICO";
    private static final String WEBPAY = "WEBPAY";
    private static final String WEBPAY_ONE_CLICK = "WEBPAY_ONECLICK";
    private static final String EDENRED = "EDENRED";
    /** The local gateways of Uruguay, paid through their own web page. */
    private static final List<String> URUGUAY_GATEWAYS = Arrays.asList("OCA", "VISA_NET", "CREDITEL", "MASTERCARD_UY");

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("descriptionES")
    private String descriptionES;
    @SerializedName("image")
    private String imageURL;
    @SerializedName("online")
    private boolean online;
    @SerializedName("paymentProvider")
    private String paymentProvider;
    @SerializedName("uiType")
    private String uiType;
    @SerializedName("options")
    private List<PaymentMethodOption> options = new ArrayList<>();
    private Double amount = 0.0;
    private Long cardId;
    private CreditCard creditCard;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescriptionES() {
        return descriptionES;
    }

    public void setDescriptionES(String descriptionES) {
        this.descriptionES = descriptionES;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public List<PaymentMethodOption> getOptions() {
        return options;
    }

    public void setOptions(List<PaymentMethodOption> options) {
        this.options = options;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    /** Cash is paid on delivery, so it is never online. */
    public boolean isCashType() {
        return !online && (CASH.equalsIgnoreCase(descriptionES) || CASH.equalsIgnoreCase(name));
    }

    public boolean isSpreedlyType() {
        return isProvider(SPREEDLY);
    }

    public boolean isDecidirType() {
        return isProvider(DECIDIR);
    }

    public boolean isMercadoPagoType() {
        return isProvider(MERCADO_PAGO);
    }

    public boolean isIngenicoType() {
        return isProvider(INGENICO);
    }

    public boolean isWebPay() {
        return isProvider(WEBPAY);
    }

    public boolean isWebPayOneClick() {
        return isProvider(WEBPAY_ONE_CLICK);
    }

    public boolean isEdenredType() {
        return EDENRED.equalsIgnoreCase(uiType);
    }

    public boolean isFromUruguay() {
        return uiType != null && URUGUAY_GATEWAYS.contains(uiType.toUpperCase(java.util.Locale.ROOT));
    }

    private boolean isProvider(String provider) {
        return online && provider.equalsIgnoreCase(paymentProvider);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PaymentMethod && id != null && id.equals(((PaymentMethod) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * The order shops list their payment methods in: the online ones first, then by description
     * (case ignored; a method without one last).
     */
    @Override
    public int compareTo(PaymentMethod other) {
        if (online != other.online) {
            return online ? -1 : 1;
        }
        if (descriptionES == null || other.descriptionES == null) {
            return descriptionES == null ? (other.descriptionES == null ? 0 : 1) : -1;
        }
        return descriptionES.compareToIgnoreCase(other.descriptionES);
    }

    /**
     * The line the checkout shows for an offline method: its Spanish description and, paying in cash,
     * the amount the user pays with; with no amount at a shop that asks for one, the given
     * mandatory-cash text instead.
     */
    public String getSpanishDescriptionForCheckout(com.renretix.models.models.shopping.Shop shop,
                                                   PaymentMethod selectedPayment, double amount, String cashMandatory) {
        String description = selectedPayment.getDescriptionES() != null ? selectedPayment.getDescriptionES() : selectedPayment.getName();
        if (!selectedPayment.isCashType()) {
            return description;
        }
        if (amount > 0) {
            return description + " - " + (amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount));
        }
        return shop != null && shop.getMandatoryPaymentAmount() ? description + " - " + cashMandatory : description;
    }
}
