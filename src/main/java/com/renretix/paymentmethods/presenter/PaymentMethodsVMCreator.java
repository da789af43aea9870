/*
 * Each call to getViewModelList builds a fresh list and stores it, along with the row of the newly
 * added card when there is one. The other methods read selection back from a list: getSelectedCard
 * from the cards' flags, and getSelectedViewModelPosition from the rows' flags. Card selection is
 * written onto the CreditCard objects themselves before their rows are made, so the rows and the
 * cards agree.
 */
package com.renretix.paymentmethods.presenter;

import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.shopping.Shop;
import com.renretix.payment.services.dtos.BinCampaign;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodCCVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodDeliveryVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodHighRiskViewModel;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodQRExperimentVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodQRVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WalletBalanceWidgetVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WebPayVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the payment methods list, in the order they show: the high-risk notice,
 * the wallet, the saved cards (unless the last order's card was rejected as high risk), WebPay,
 * QR, then the methods paid on delivery (unless the only-online flag is on and there are cards to
 * pay with). Keeps the
 * last list and the row of the card just added.
 */
public class PaymentMethodsVMCreator {

    /**
     * Replaced whole on each build, never changed in place.
     */
    private List<BasePaymentMethodListVM> paymentsMethodsModels = new ArrayList<>();
    private PaymentMethodCCVM selectedPaymentMethodCCVM;

    public List<BasePaymentMethodListVM> getViewModelList(List<CreditCard> creditCards, boolean hasOnlinePayments,
                                                          List<PaymentMethod> deliveryPaymentMethods, PaymentMethod webPayPaymentMethod,
                                                          boolean isNewCreditCard, boolean isHighRiskRejected, PaymentState paymentState,
                                                          Shop shop, boolean applyOnlyOnlinePaymentMethods, boolean showQrCodeExperiment,
                                                          boolean isQrCodeEnabled, List<BinCampaign> binCampaignList, boolean debitCardFwf) {
        List<BasePaymentMethodListVM> models = new ArrayList<>();
        // Reset first, so a row from an earlier list never survives into a build that has no new
        // card.
        selectedPaymentMethodCCVM = null;
        if (isHighRiskRejected) {
            models.add(new PaymentMethodHighRiskViewModel());
        }
        // The wallet and the cards show only together. A high-risk rejection hides both, even when
        // the shop takes online payments.
        if (hasOnlinePayments && !isHighRiskRejected) {
            if (paymentState.getPaymentWalletData().getWalletEnabled()) {
                models.add(new WalletBalanceWidgetVM(paymentState.getPaymentWalletData().getAvailableWalletBalance(),
                        paymentState.getPaymentWalletData().getUseWalletBalance()));
            }
            if (creditCards != null) {
                for (CreditCard card : creditCards) {
                    // The flag is set before the row is made, because the PaymentMethodCCVM
                    // constructor copies creditCard.isSelected() into the row.
                    card.setSelected(card.equals(paymentState.getSelectedCreditCard()));
                    PaymentMethodCCVM model = new PaymentMethodCCVM(card, paymentState.getRejectedCards(), discountFor(card, binCampaignList));
                    // Matched with equals. If several cards match, the last one wins.
                    if (isNewCreditCard && card.equals(paymentState.getCreditCardAdded())) {
                        selectedPaymentMethodCCVM = model;
                    }
                    models.add(model);
                }
            }
        }
        if (webPayPaymentMethod != null && !isHighRiskRejected) {
            models.add(new WebPayVM(webPayPaymentMethod, webPayPaymentMethod.equals(paymentState.getSelectedPaymentMethod())));
        }
        // The real QR row takes precedence; the experiment's row shows only when QR itself is off.
        if (isQrCodeEnabled) {
            PaymentMethodQRVM qr = new PaymentMethodQRVM();
            qr.setSelected(paymentState.getUseQrCode());
            models.add(qr);
        } else if (showQrCodeExperiment) {
            models.add(new PaymentMethodQRExperimentVM());
        }
        // Delivery methods are left out only when the flag is on, online payments exist, and there
        // was no high-risk rejection. For example, a flag-on, online shop with a high-risk
        // rejection still lists them, because the notice asks the user to pay on delivery.
        if (!(applyOnlyOnlinePaymentMethods && hasOnlinePayments && !isHighRiskRejected)) {
            for (PaymentMethod method : deliveryPaymentMethods) {
                PaymentMethod selected = paymentState.getSelectedPaymentMethod();
                // Matched by id, not by object, and only against an offline selection. For
                // example, a selected offline method with id 3 checks the delivery row whose
                // method id is 3.
                boolean isSelected = selected != null && !selected.isOnline() && selected.getId() != null && selected.getId().equals(method.getId());
                models.add(new PaymentMethodDeliveryVM(method, isSelected));
            }
        }
        // Kept so that getPaymentsMethodsModels returns this same list.
        paymentsMethodsModels = models;
        return models;
    }

    /** The first campaign whose bins hold the card's, or null. */
    private BinCampaign discountFor(CreditCard card, List<BinCampaign> binCampaignList) {
        // With no campaigns or no bin, the card's row simply has no discount.
        if (binCampaignList == null || card.getBin() == null) {
            return null;
        }
        for (BinCampaign campaign : binCampaignList) {
            for (Integer iin : campaign.getIins()) {
                // A prefix match, with campaigns and their iins checked in list order. For
                // example, bin "450799" matches iin 4507 because "450799" starts with "4507", and
                // the first match returns.
                if (card.getBin().startsWith(String.valueOf(iin))) {
                    return campaign;
                }
            }
        }
        return null;
    }

    public List<BasePaymentMethodListVM> getPaymentsMethodsModels() {
        return paymentsMethodsModels;
    }

    /** The first card row whose card is marked selected, or null. */
    public BasePaymentMethodListVM getSelectedCard(List<BasePaymentMethodListVM> models) {
        for (BasePaymentMethodListVM model : models) {
            // Reads the card's flag rather than the row's, so a card marked by checkOnly or at
            // build time is found.
            if (model instanceof PaymentMethodCCVM && ((PaymentMethodCCVM) model).getCreditCard() != null
                    && ((PaymentMethodCCVM) model).getCreditCard().isSelected()) {
                return model;
            }
        }
        return null;
    }

    /** The position of the first selected row; 0 when none is. */
    public int getSelectedViewModelPosition(List<BasePaymentMethodListVM> models) {
        // Returns 0 also for a list with no selected row, including an empty one.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    public PaymentMethodCCVM getSelectedPaymentMethodCCVM() {
        return selectedPaymentMethodCCVM;
    }

    /**
     * Lets the caller set or clear the new card's row between builds; the next build resets it.
     */
    public void setSelectedPaymentMethodCCVM(PaymentMethodCCVM selectedPaymentMethodCCVM) {
        this.selectedPaymentMethodCCVM = selectedPaymentMethodCCVM;
    }
}
