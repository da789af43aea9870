package com.renretix.paymentmethods.paymentmethodlist.viewmodels;

import com.renretix.models.models.payment.CreditCard;
import com.renretix.payment.services.dtos.BinCampaign;

import java.util.List;

/**
 * A saved card of the payment methods list, with the cards the last order rejected (its row is
 * greyed out when it is one of them) and the bank discount its bin has, if any.
 */
public class PaymentMethodCCVM extends BasePaymentMethodListVM {

    public static final int VIEW_TYPE = 1;

    private CreditCard creditCard;
    private final List<CreditCard> rejectedCards;
    private final BinCampaign discount;
    private String promoText;

    public PaymentMethodCCVM(CreditCard creditCard, List<CreditCard> rejectedCards, BinCampaign discount) {
        this.creditCard = creditCard;
        this.rejectedCards = rejectedCards;
        this.discount = discount;
        this.isSelected = creditCard != null && creditCard.isSelected();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /** The card is marked too, so the payment state's card shows the same choice. */
    public void setSelected(boolean selected) {
        if (creditCard != null) {
            creditCard.setSelected(selected);
        }
        isSelected = selected;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public List<CreditCard> getRejectedCards() {
        return rejectedCards;
    }

    public BinCampaign getDiscount() {
        return discount;
    }

    /** The discount text the row shows, kept for the QR bottom sheet's list of cards. */
    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }
}
