/*
 * Registers the payment UI's dependencies with Koin so that other code can get them by type
 * instead of building them. Plain classes are defined as factories, QrTracking as a single
 * instance, and the screen state holders as ViewModels. Constructor arguments marked get() are
 * filled from whatever registered definition provides the matching type.
 */
package com.renretix.paymentui.di.koin

import com.renretix.paymentui.businesslogic.tracking.QrTracking
import com.renretix.paymentui.businesslogic.viewmodels.PaymentChooserViewModel
import com.renretix.paymentui.cardform.tracking.CardFormErrorCounter
import com.renretix.paymentui.cardform.tracking.CardFormTracking
import com.renretix.paymentui.cardform.tracking.PaymentMethodsEvents
import com.renretix.paymentui.cardform.validator.CardValidator
import com.renretix.paymentui.cardform.viewmodel.CardContainerViewModel
import com.renretix.checkout.cardform.viewmodel.CardFormEventViewModel
import com.renretix.paymentui.cardform.viewmodel.CardFormValidationViewModel
import com.renretix.paymentui.cardform.viewmodel.CardFormViewModel
import com.renretix.paymentui.commons.CardScanFlow
import com.renretix.paymentui.commons.CardScanFlowImpl
import com.renretix.paymentui.commons.PaymentChooserFlow
import com.renretix.paymentui.commons.PaymentChooserFlowImpl
import com.renretix.paymentui.deeplinks.PaymentChooserDeeplinkHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module Definition for the DI (implementation of Koin framework)
 **/
@Suppress("LongMethod")
val paymentUIModule = module {
    // Binding under the interface type means anyone asking for PaymentChooserFlow gets a new
    // PaymentChooserFlowImpl each time.
    factory<PaymentChooserFlow> {
        PaymentChooserFlowImpl(deeplinkRouter = get())
    }

    factory<CardScanFlow> {
        CardScanFlowImpl()
    }

    // As a factory, every injection gets its own CardFormTracking, so any state it keeps is never
    // shared between consumers.
    factory {
        CardFormTracking(
            paymentMethodsEvents = get(),
            paymentStateRepository = get(),
            checkoutStateRepository = get(),
        )
    }

    // Unlike CardFormTracking, one QrTracking is created on first request and then reused by every
    // consumer in the Koin container.
    single {
        QrTracking(
            locationDataRepository = get(),
            checkoutStateRepository = get(),
            paymentStateRepository = get()
        )
    }

    factory {
        PaymentMethodsEvents()
    }

    factory {
        CardFormErrorCounter()
    }

    factory {
        CardValidator()
    }

    // Koin scopes ViewModel definitions to the requesting owner's ViewModelStore, so the instance
    // survives configuration changes.
    viewModel {
        PaymentChooserViewModel(
            shop = get(),
            webPayOneClickWrapper = get(),
            userDataRepository = get(),
            paymentChooserTracking = get()
        )
    }

    viewModel {
        CardFormViewModel()
    }

    viewModel {
        CardFormValidationViewModel()
    }

    viewModel {
        CardFormEventViewModel()
    }

    viewModel {
        CardContainerViewModel()
    }

    factory { PaymentChooserDeeplinkHandler() }
}
