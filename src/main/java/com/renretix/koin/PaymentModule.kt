package com.renretix.koin

import com.renretix.models.payments.callbacks.PaymentProviderTokenInfo
import com.renretix.paymentmethods.CardChooserTracking
import com.renretix.paymentmethods.PaymentProviderTokenInfoImpl
import com.renretix.paymentui.businesslogic.tracking.PaymentChooserTracking
import org.koin.dsl.module

/**
 * The app's side of the payment libraries: the provider token data and the card chooser's
 * tracking.
 */
val paymentModule = module {
    factory<PaymentProviderTokenInfo> { PaymentProviderTokenInfoImpl(get()) }
    factory<PaymentChooserTracking> { CardChooserTracking(get()) }
}
