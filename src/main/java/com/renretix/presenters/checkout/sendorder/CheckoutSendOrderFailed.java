/*
 * Reports a failed send-order attempt to the checkout GTM tracker. The constructor resolves the
 * checkout state, wallet tracking and payment state from the injection component. It also copies
 * the wallet-enabled flag into WalletTracking once. Each later trackCheckoutSendOrderFail call
 * then sends the selected shop, the delivery time and the payment data together with the given
 * error message.
 */
package com.renretix.presenters.checkout.sendorder;

import com.renretix.checkout.tracking.CheckoutGtmHandler;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.wallet.domain.tracking.WalletTracking;

public class CheckoutSendOrderFailed {
    private WalletTracking walletTracking;
    private CheckoutStateRepository checkoutStateRepository;
    private Session session;
    private PaymentState paymentState;

    public CheckoutSendOrderFailed(Session session) {
        this.checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
        this.walletTracking = PeyaKoinJavaComponent.get(WalletTracking.class);
        this.paymentState = PeyaKoinJavaComponent.get(PaymentState.class);
        this.session = session;
        // Payment wallet data must already exist when this object is built, because the flag is
        // read here and not at tracking time.
        this.walletTracking.setWalletAvailable(paymentState.getPaymentWalletData().getWalletEnabled());
    }

    public void trackCheckoutSendOrderFail(String errorMessage) {
        CheckoutGtmHandler.getInstance().checkoutClickedFailed(session, checkoutStateRepository.getSelectedShop(), errorMessage, "not set", paymentState, walletTracking, checkoutStateRepository.getSelectedDeliveryTime());
    }
}
