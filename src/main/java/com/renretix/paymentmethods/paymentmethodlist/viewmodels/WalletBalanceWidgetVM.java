package com.renretix.paymentmethods.paymentmethodlist.viewmodels;

import java.util.ArrayList;

/**
 * The wallet's row: a card row without a card, checked while the wallet's balance pays.
 */
public class WalletBalanceWidgetVM extends PaymentMethodCCVM {

    public static final int VIEW_TYPE = 11;

    private final double availableBalance;

    public WalletBalanceWidgetVM(double availableBalance, boolean useWalletBalance) {
        super(null, new ArrayList<>(), null);
        this.availableBalance = availableBalance;
        this.isSelected = useWalletBalance;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }
}
