/*
 * Collects tracking for the send-order response: vouchers rejected during checkout, the completed
 * transaction, and the opening and closing of the online-payment error modal. The voucher error
 * count and the rejected voucher list live on this instance. The presenter fills them on each
 * rejected attempt, and they are sent with the transaction-complete event. The constructor copies
 * the wallet-enabled flag into WalletTracking, so payment wallet data must exist when the manager
 * is built. Success tracking prints and swallows exceptions, so tracking failures do not interrupt
 * the order flow.
 */
package com.renretix.presenters.checkout.sendorder;

import android.content.Context;

import com.renretix.commons.flows.joker.JokerTracking;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler;
import com.renretix.handlers.gtmtracking.gtmhandlers.TransactionGTMHandler;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.shopping.Shop;
import com.renretix.utils.Preferences;
import com.renretix.wallet.domain.tracking.WalletTracking;

import java.util.ArrayList;

public class RegisterOrderResponseTrackingManager {
    /**
     * Starts empty for each instance. The getter returns this same list object, so callers append
     * to it in place.
     */
    private ArrayList<String> rejectedVoucherList;
    /**
     * Starts at 0 and is only changed through setVoucherErrorCount, which the presenter calls with
     * the old value plus one.
     */
    private int voucherErrorCount;
    private Context context;
    private JokerTracking jokerTracking = PeyaKoinJavaComponent.<JokerTracking>get(JokerTracking.class);
    private Session session;
    private LocationDataRepository locationDataRepository;
    private CheckoutStateRepository checkoutStateRepository;
    private PaymentState paymentState;
    private WalletTracking walletTracking;

    public RegisterOrderResponseTrackingManager(Context context,
                                                Session session,
                                                CheckoutStateRepository checkoutStateRepository,
                                                WalletTracking walletTracking,
                                                PaymentState paymentState,
                                                LocationDataRepository locationDataRepository) {
        this.context = context;
        this.session = session;

        this.rejectedVoucherList = new ArrayList<>();
        this.context = context;
        this.checkoutStateRepository = checkoutStateRepository;
        this.walletTracking = walletTracking;
        this.paymentState = paymentState;
        this.walletTracking.setWalletAvailable(paymentState.getPaymentWalletData().getWalletEnabled());
        this.locationDataRepository = locationDataRepository;
    }

    private void hasToShowPoll(boolean isPollable) {
        if (isPollable && (locationDataRepository.getCountryEnableExitPoll() != null)) {
            for (int i = 0; i < locationDataRepository.getCountryEnableExitPoll().length; i++) {
                if (locationDataRepository.getCountryCode() != null) {
                    boolean enableSpecificCountry = locationDataRepository.getCountryCode().equals(locationDataRepository.getCountryEnableExitPoll()[i]);
                }
            }
        }
    }

    public ArrayList<String> getRejectedVoucherList() {
        return rejectedVoucherList;
    }

    public int getVoucherErrorCount() {
        return voucherErrorCount;
    }

    /**
     * Exceptions from the poll check or the transaction tracking are printed here and never reach
     * the presenter.
     */
    public void handleOrderSuccessFulTracking(Long orderId, boolean isPollable) {
        try {
            hasToShowPoll(isPollable);

            trackingTransactionComplete(orderId, isPollable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setVoucherErrorCount(int voucherErrorCount) {
        this.voucherErrorCount = voucherErrorCount;
    }

    public void trackOnlineErrorOpened(Shop shop, String errorCategory, String errorDetail) {
        ModalsGTMHandler.getInstance().onlinePaymentModalLoaded(shop, errorCategory, errorDetail,
                paymentState, walletTracking.getPaymentStatus(), walletTracking.getBalance(), checkoutStateRepository);
    }

    public void trackOnlinePaymentModalClosed(Shop shop, String errorCategory, String errorDetail, String actionTaken) {
        ModalsGTMHandler.getInstance().onlinePaymentModalClosed(checkoutStateRepository.getCartResult(), shop, errorCategory, errorDetail, actionTaken,
                paymentState, walletTracking.getPaymentStatus(), walletTracking.getBalance());
    }

    private void trackingTransactionComplete(Long orderId, boolean isPollable) {
        try {
            // Reads the app version name from the package manager. If the lookup throws, control
            // jumps to the catch, and the event, the first-order reset and the joker call are all
            // skipped.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;


            // Sends the accumulated rejected vouchers and the error count along with the order,
            // voucher and wallet data read from the checkout state.
            TransactionGTMHandler.getInstance().transactionComplete(context, session,
                    checkoutStateRepository.getSelectedShop(), checkoutStateRepository.getSaveOrderDT().order,
                    checkoutStateRepository.isPreOrder(), isPollable, orderId, Preferences.getUserFirstOrderOnApp(),
                    versionName, paymentState.getSelectedVoucherCode(), checkoutStateRepository.getVoucherDiscount(),
                    rejectedVoucherList, voucherErrorCount, checkoutStateRepository.isCameFromOnlinePaymentError(),
                    checkoutStateRepository.getDeliveryAddressType(), checkoutStateRepository, walletTracking,
                    paymentState);

            // The first-order preference is cleared only after the event was sent, so the event
            // above still carries the previous value. The joker order-complete call runs last.
            Preferences.setUserFirstOrderOnApp(false);
            jokerTracking.sendOrderComplete(orderId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
