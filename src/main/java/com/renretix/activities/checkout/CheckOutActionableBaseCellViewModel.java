package com.renretix.activities.checkout;

import com.renretix.presenters.checkout.CheckOutCellViewModel;
import com.renretix.presenters.checkout.CheckoutTapPropertyListener;

/**
 * One configurable row of the checkout (address, billing, payment, notes, ...): what the row shows,
 * whether it can be used, and what a tap on it does.
 */
public interface CheckOutActionableBaseCellViewModel {
    CheckOutCellViewModel.CheckOutCellType getCellType();

    void setCellType(CheckOutCellViewModel.CheckOutCellType type);

    void onTap();

    void setOnTapListener(CheckoutTapPropertyListener listener);

    String getLogoUrl();

    String getTitle();

    String getSubtitle();

    String getOptionTitle();

    boolean isEnable();

    void setEnable(boolean enabled);
}
