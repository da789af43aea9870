package com.renretix.koin

import com.renretix.models.payments.callbacks.PaymentProviderTokenInfo
import com.renretix.paymentmethods.CardChooserTracking
import com.renretix.paymentmethods.PaymentProviderTokenInfoImpl
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper
import com.renretix.paymentui.businesslogic.tracking.PaymentChooserTracking
import org.koin.dsl.module

/**
 * The app's side of the payment libraries: the provider token data, the card chooser's tracking
 * and the user's saved cards (one list for every screen that shows them).
 */
val paymentModule = module {
    factory<PaymentProviderTokenInfo> { PaymentProviderTokenInfoImpl(get()) }
    factory<PaymentChooserTracking> { CardChooserTracking(get()) }
    single { PaymentMethodsCCDataHelper(get(), get(), get(), get(), get(), get(), get()) }
}
