package com.renretix.presenters.checkout.sendorder;

import com.renretix.checkout.businesslogic.entities.ErrorResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.checkout.CheckOutContract;

/**
 * What the checkout screen shows once the service answered the order it sent: the order placed,
 * the order refused, or the call failed.
 */
public interface IRegisterOrderResponsePresenter {

    void onOrderError(CheckOutContract.View view, ErrorResult errorResult);

    void onGeneralError(CheckOutContract.View view, ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);

    void onSuccess(CheckOutContract.View view, Long orderId, boolean isPollable, boolean hasDonation);
}
