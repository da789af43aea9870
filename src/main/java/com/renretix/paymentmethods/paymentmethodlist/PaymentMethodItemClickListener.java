package com.renretix.paymentmethods.paymentmethodlist;

import com.renretix.paymentmethods.paymentmethodlist.viewholders.BasePaymentMethodVH;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodCCVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodQRVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WebPayVM;

/**
 * What a row of the payment methods list tells the list when it is tapped.
 */
public interface PaymentMethodItemClickListener {

    void onCreditCardClicked(BasePaymentMethodVH<?> viewHolder, PaymentMethodCCVM viewModel);

    void onDeleteCreditCardClicked(PaymentMethodCCVM viewModel);

    void onWebPayClicked(BasePaymentMethodVH<?> viewHolder, WebPayVM viewModel);

    void onQrCodeClicked(BasePaymentMethodVH<?> viewHolder, PaymentMethodQRVM viewModel);

    /** The QR experiment's row, which has no model of its own. */
    void onQrCodeClicked(BasePaymentMethodVH<? extends BasePaymentMethodListVM> viewHolder);
}
