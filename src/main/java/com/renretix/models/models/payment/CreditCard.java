/*
 * Holds one card as plain mutable fields, each with a getter and a setter, none checked and none
 * derived from another. Gson can build it through the no-argument constructor and fill the fields
 * by their JSON names, the annotated ones under the names given. Identity rests on id alone:
 * equals and hashCode ignore every other field, so changing a card's flags never changes how it
 * compares. The security-code state is two separate flags, one saying a code is needed and one
 * saying the typed code was wrong.
 */
package com.renretix.models.models.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A card of the user (saved or being added): what identifies it (suffix, bin, brand, expiry), the payment
 * method it pays through, and its state in the card list (selected, rejected, needing its security code).
 */
public class CreditCard implements Serializable {

    /**
     * Boxed so that null can stand for a card with no id; equals and hashCode read only this
     * field.
     */
    @SerializedName("id")
    private Long id;
    private boolean selected;
    @SerializedName("paymentMethod")
    private PaymentMethod paymentMethod;
    @SerializedName("suffix")
    private String suffix;
    /**
     * expiration, expirationMonth and expirationYear are three independent fields; nothing here
     * derives one from the others, so changing the date means setting each one that is read.
     */
    @SerializedName("expiration")
    private String expiration;
    @SerializedName("expirationMonth")
    private String expirationMonth;
    @SerializedName("expirationYear")
    private String expirationYear;
    /**
     * cardNumber and securityCode get no format check; whatever a setter receives is returned as
     * is.
     */
    private String cardNumber;
    private String securityCode;
    @SerializedName("holderName")
    private String holderName;
    @SerializedName("image")
    private String image;
    @SerializedName("cardOperationType")
    private String cardOperationType;
    @SerializedName("bin")
    private String bin;
    @SerializedName("providerCardId")
    private String providerCardId;
    /**
     * cardTypeLocal and cardType are separate fields; only cardType is bound to the JSON name
     * "cardType", and neither setter touches the other.
     */
    private String cardTypeLocal;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("provider")
    private String provider;
    @SerializedName("promoText")
    private String promoText;
    @SerializedName("dateCreated")
    private String dateCreated;
    /**
     * rejected and rejectedReason are set independently, so a card can be marked rejected with a
     * null reason.
     */
    private boolean rejected;
    private String rejectedReason;
    private boolean footer;
    private boolean changeExpirationLabel;
    /**
     * Read by two getters, requiresSecurityCode() and getRequiresSecurityCode(), which return the
     * same value; resetRequiresSecurityCode() has the same effect as
     * setRequiresSecurityCode(false).
     */
    @SerializedName("requiresSecurityCode")
    private boolean requiresSecurityCode;
    @SerializedName("publicId")
    private String publicId;

    /**
     * Independent of requiresSecurityCode: resetting that flag leaves this one as it was, and the
     * reverse.
     */
    private boolean securityCodeError;

    /**
     * Leaves every field null or false; Gson uses a no-argument constructor when one exists, then
     * fills the fields it finds in the JSON.
     */
    public CreditCard() {
    }

    /** A footer is no card: the list's last row, the add-card button. */
    public CreditCard(boolean footer) {
        // Every other field stays null or false, so a footer has a null id and equals no card.
        this.footer = footer;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Selection is per object: nothing here unselects another card when this one is selected.
        this.selected = selected;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCardOperationType() {
        return cardOperationType;
    }

    public void setCardOperationType(String cardOperationType) {
        this.cardOperationType = cardOperationType;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getProviderCardId() {
        return providerCardId;
    }

    public void setProviderCardId(String providerCardId) {
        this.providerCardId = providerCardId;
    }

    public String getCardTypeLocal() {
        return cardTypeLocal;
    }

    public void setCardTypeLocal(String cardTypeLocal) {
        this.cardTypeLocal = cardTypeLocal;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public boolean isRejected() {
        return rejected;
    }

    public void setRejected(boolean rejected) {
        this.rejected = rejected;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public boolean isFooter() {
        return footer;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }

    public boolean isChangeExpirationLabel() {
        return changeExpirationLabel;
    }

    public void setChangeExpirationLabel(boolean changeExpirationLabel) {
        this.changeExpirationLabel = changeExpirationLabel;
    }

    /** Whether the security code must be typed again before paying with this card. */
    public boolean requiresSecurityCode() {
        return requiresSecurityCode;
    }

    public boolean getRequiresSecurityCode() {
        return requiresSecurityCode;
    }

    public void setRequiresSecurityCode(boolean requiresSecurityCode) {
        this.requiresSecurityCode = requiresSecurityCode;
    }

    /** Once the code is typed, it is no longer asked for. */
    public void resetRequiresSecurityCode() {
        requiresSecurityCode = false;
    }

    /** The code typed for this card was found invalid (its row shows the error). */
    public boolean hasSecurityCodeError() {
        return securityCodeError;
    }

    public void setHasSecurityCodeError(boolean securityCodeError) {
        // Only this setter changes the error flag; no other method here clears it, so it stays set
        // until called with false.
        this.securityCodeError = securityCodeError;
    }

    /** Cards are the same card when their ids are equal. */
    @Override
    public boolean equals(Object other) {
        // Only id counts: two objects with id 42 are equal even if one is selected and the other
        // rejected, while a card whose id is null equals no card at all.
        return other instanceof CreditCard && id != null && id.equals(((CreditCard) other).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes and a null id hashes to 0, so a HashSet
        // of cards keeps one entry per non-null id.
        return id == null ? 0 : id.hashCode();
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }
}
