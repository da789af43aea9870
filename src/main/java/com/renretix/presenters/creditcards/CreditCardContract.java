/*
 * Declares both halves of the saved cards screen. The presenter is driven by the screen's
 * lifecycle (set up with the saved bundle and the connectivity state, resumed, asked to save
 * state) and by the pay action. The view takes list, selection and error updates addressed by card
 * position, along with dialogs and moves to other screens.
 */
package com.renretix.presenters.creditcards;

import android.os.Bundle;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.shopping.Shop;

import java.util.List;

/**
 * Pairs the saved cards screen's presenter with its view: the user's cards for the selected shop,
 * one of them picked (with its security code) to pay, deleted, or a new one added.
 */
public interface CreditCardContract {

    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        void initializePresenter(Bundle savedInstanceState, boolean connectivity);

        void continueWithoutVoucherClickedEvent();

        void onResume();

        Bundle onSaveInstanceState(Bundle outState);

        void payWithSelectedCreditCard(String securityCode);
    }

    interface View extends BaseView {

        void continueWithoutVoucher();

        void hideCreditCardListContainer();

        void showCreditCardListContainer();

        void setCreditCards(List<CreditCard> creditCards);

        /**
         * Positions index the list last handed to setCreditCards, and the same indexing holds for
         * deselectCard, deleteCard and setSecurityCodeError.
         */
        void selectCard(int position);

        void deselectCard(int position);

        void deleteCard(int position);

        void setSecurityCodeError(int position);

        void showDialog(String message);

        void showVoucherError(String message, int dialogId);

        void showDeleteCreditCardDialog();

        void showErrorDialog();

        void onBackPressed();

        void goToCheckout();

        void navigateToCardFormActivity(PaymentMethod paymentMethod, boolean hasOnlinePayments);

        void navigateToCreditCardForm(Session session, Shop shop, PaymentMethod paymentMethod, boolean hasOnlyOnlinePayments,
                                      boolean voucherExchanged, String voucher, double orderAmount);

        void navigateToCardChooser(Shop shop, Session session);
    }
}
