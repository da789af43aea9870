/*
 * Registers the checkout screen's objects with a Koin container, so that callers obtain them by
 * type through get(), inject() or viewModel() rather than building them by hand. Kotlin-lambda
 * definitions and named definition values decide how each object is built, and constructor
 * dependencies are resolved from other entries when an instance is first requested. Because
 * resolution is lazy, the order of entries inside the block does not matter: an entry may depend
 * on one declared further down. The kind of entry sets the lifetime: single keeps one shared
 * instance, factory builds a new one on every request, and viewModel ties the instance to the
 * requesting owner's ViewModelStore.
 */
package com.renretix.koin

import com.renretix.cart.service.CartServiceEnabler
import com.renretix.cart.service.contract.CartServiceEnablerContract
import com.renretix.activities.orderstatus.confirmation.OrderConfirmedFlowsImpl
import com.renretix.checkout.businesslogic.entities.OrderBuilder
import com.renretix.checkout.cardform.tracking.CardFormErrorCounter
import com.renretix.checkout.cardform.tracking.CardFormTracking
import com.renretix.checkout.cardform.validator.CardValidator
import com.renretix.checkout.tracking.CheckOutTrackingWrapper
import com.renretix.checkout.validator.ValidateAddressPoints
import com.renretix.commons.flows.orderstatus.OrderConfirmedFlows
import com.renretix.handlers.gtmtracking.events.PaymentMethodsEvents
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.paymentmethods.PaymentDataManager
import com.renretix.paymentmethods.WalletWidgetInteractor
import com.renretix.paymentmethods.domain.actions.GetQrAtDoorPaymentMethods
import com.renretix.paymentmethods.domain.actions.IsNewAddedCardValid
import com.renretix.paymentmethods.presenter.PaymentMethodsTracking
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.QrAtDoorViewModel
import com.renretix.paymentmethods.tracking.CheckoutTracking
import com.renretix.paymentmethods.tracking.QrTracking
import com.renretix.paymentmethods.utils.QrPaymentMethodHelper
import com.renretix.plus.PlusGtmHandler
import com.renretix.presenters.checkout.PlusCheckOutManager
import com.renretix.presenters.checkout.PlusCheckOutViewModel
import com.renretix.presenters.checkout.WalletCheckOutManager
import com.renretix.presenters.checkout.WalletCheckOutViewModel
import com.renretix.presenters.checkout.accounting.DiscountManager
import com.renretix.presenters.checkout.address.CheckOutAddressViewModel
import com.renretix.presenters.checkout.address.CheckoutDropOffNotesViewModel
import com.renretix.presenters.checkout.billing.CheckOutBillingViewModel
import com.renretix.presenters.checkout.cellbuilder.CheckOutAvailableUserConfigurations
import com.renretix.presenters.checkout.cellbuilder.CheckOutTablePresentationMaker
import com.renretix.presenters.checkout.cellbuilder.CheckOutTablePresentationMakerImp
import com.renretix.presenters.checkout.checkoutcontextwrapper.CheckOutContextWrapper
import com.renretix.presenters.checkout.contactless.ContactLessCheckoutViewModel
import com.renretix.presenters.checkout.deliverytype.CheckOutDeliveryTypeViewModel
import com.renretix.presenters.checkout.detail.CheckoutDetailsViewManager
import com.renretix.presenters.checkout.deviceinfo.DeviceInformationHelper
import com.renretix.presenters.checkout.document.CheckOutDocumentViewModel
import com.renretix.presenters.checkout.donations.CheckOutDonationsUIModel
import com.renretix.presenters.checkout.header.CheckOutHeaderMaker
import com.renretix.presenters.checkout.header.CheckOutHeaderModel
import com.renretix.presenters.checkout.notes.CheckOutNotesViewModel
import com.renretix.presenters.checkout.paymentmethod.CheckOutLargePaymentMethodViewModel
import com.renretix.presenters.checkout.paymentmethod.CheckOutPaymentMethodViewModel
import com.renretix.presenters.checkout.phone.CheckOutPhoneViewModel
import com.renretix.presenters.checkout.sendorder.CheckoutSendOrderFailed
import com.renretix.presenters.checkout.termsandconditions.TermsAndConditionsViewModel
import com.renretix.presenters.checkout.timerange.CheckOutTimeSelectorViewModel
import com.renretix.presenters.checkout.timerange.DateHelper
import com.renretix.presenters.checkout.tips.CheckOutTipsUIModel
import com.renretix.presenters.checkout.title.CheckOutNotesTitleViewModel
import com.renretix.presenters.checkout.title.CheckOutTitleViewModel
import com.renretix.presenters.checkout.validator.AddressValidator
import com.renretix.presenters.checkout.validator.CVVValidator
import com.renretix.presenters.checkout.validator.CheckOutValidator
import com.renretix.presenters.checkout.validator.DeliveryTimeValidator
import com.renretix.presenters.checkout.validator.DeliveryTypeAndPhoneValidator
import com.renretix.presenters.checkout.validator.DocumentValidator
import com.renretix.presenters.checkout.validator.EnoughCashValidator
import com.renretix.presenters.checkout.validator.MandatoryPaymentAmountValidator
import com.renretix.presenters.checkout.validator.PaymentMethodValidator
import com.renretix.presenters.checkout.validator.PhoneValidator
import com.renretix.presenters.checkout.wrappers.CheckOutOrderWrapper
import com.renretix.presenters.terms.api.TermsAndConditionsComponent
import com.renretix.presenters.terms.api.TermsAndConditionsDataManager
import com.renretix.presenters.terms.api.GetTermsAndConditionsTask
import com.renretix.presenters.terms.api.PostTermsAndConditionsTask
import com.renretix.di.ext.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module with all the definitions for the CheckOut project
 */
val checkOutModule = module {
    // Each single is created once, on first request, and the same instance is then handed to every
    // consumer in this container.
    single { PaymentMethodsEvents() }
    // Named definition values are passed as the builder function, so the object is only
    // constructed when this entry is first resolved.
    single(definition = CheckoutTrackingDefinition)
    single { PlusGtmHandler() }
    // Here it is the parameter holder passed at resolution time, so any parameters qrTracking
    // reads must be supplied by the first caller, since the single keeps whatever that first call
    // built.
    single { qrTracking(it) }
    single(definition = QrPaymentMethodHelperFactory)
    // A factory entry runs its builder on every request, so each caller gets a fresh object.
    factory(definition = IsNewAddedCardValidFactory)
    // Each get() resolves one constructor parameter by its declared type, so changing the
    // constructor means changing these calls to match.
    factory { GetQrAtDoorPaymentMethods(get(), get()) }
    factory { PaymentMethodsTracking(get()) }
    // viewModel entries are retained by the owner's ViewModelStore, so the same QrAtDoorViewModel
    // is returned to that owner across configuration changes.
    viewModel { QrAtDoorViewModel(get(), get()) }
    // Although declared as a factory, this only looks up the CartServiceEnabler single below, so
    // every request for the contract yields that one shared instance.
    factory<CartServiceEnablerContract> { get<CartServiceEnabler>() }
    factory(definition = ContactLessCheckoutViewModelDefinition)
    viewModel(definition = PlusCheckOutViewModelDefinition)
    // The manager is a single while the view model above is a viewModel entry, so the manager
    // outlives each view model and is shared between them.
    single(definition = PlusCheckOutManagerDefinition)
    viewModel(definition = WalletCheckOutViewModelDefinition)
    factory(definition = CheckOutDonationsUIModelDefinition)
    // As with the Plus pair, this single outlives and is shared by every WalletCheckOutViewModel
    // instance.
    single(definition = WalletCheckOutManagerDefinition)
    factory(definition = CheckOutTipsUIModelDefinition)
    single(definition = WalletWidgetInteractorDefinition)
    single(definition = CartServiceEnablerDefinition)
    single(definition = DemandCapacityRepositoryDefinition)
    factory(definition = CheckOutHeaderModelDefinition)
    factory(definition = CheckOutHeaderMakerDefinition)
    factory(definition = CheckOutPhoneViewModelDefinition)
    factory(definition = CheckOutAddressViewModelDefinition)
    factory { CheckoutDropOffNotesViewModel(androidContext(), get()) }
    // One get() per constructor parameter, matched by type and position; adding or reordering a
    // parameter of CheckOutAvailableUserConfigurations needs the same change here.
    factory { CheckOutAvailableUserConfigurations(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Bound to the interface type, so consumers must ask for CheckOutTablePresentationMaker; a
    // request for CheckOutTablePresentationMakerImp itself does not match this entry.
    factory<CheckOutTablePresentationMaker> { CheckOutTablePresentationMakerImp(get(), get(), get()) }
    factory { CheckOutPaymentMethodViewModel() }
    factory { CheckOutNotesViewModel() }
    factory { CheckOutOrderWrapper() }
    factory { DeviceInformationHelper() }
    factory { DiscountManager() }
    // PaymentDataManager is rebuilt on each request, while the PaymentDataProvider on the next
    // line is a single, so every manager instance that resolves a provider gets the same one.
    factory { PaymentDataManager(get(), get()) }
    single { PaymentDataProvider() }
    factory { OrderBuilder() }
    factory { DateHelper() }
    // From here to checkOutValidator, every helper is given it, the parameters passed by the
    // caller at resolution; a caller that passes none gives them an empty holder, and a helper
    // that reads a missing parameter fails at that point.
    factory { cardValidator(it) }
    factory { checkOutLargePaymentMethodViewModel(it) }
    factory { checkoutDetailsViewManager(it) }
    factory { checkOutDeliveryTypeViewModel(it) }
    factory { checkOutTimeSelectorViewModel(it) }
    factory { addressValidator(it) }
    factory { deliveryTypeAndPhoneValidator(it) }
    factory { documentValidator(it) }
    factory { enoughCashValidator(it) }
    factory { paymentMethodValidator(it) }
    factory { phoneValidator(it) }
    factory { deliveryTimeValidator(it) }
    factory { mandatoryPaymentAmountValidator(it) }
    factory { checkOutValidator(it) }
    // Named factory definitions below build a new object on every request, the same as the lambda
    // factories above.
    factory(definition = CheckOutBillingViewModelFactory)
    factory(definition = CheckOutDocumentViewModelFactory)
    factory(definition = CardFormErrorCounterFactory)
    factory(definition = CardFormTrackingFactory)
    factory(definition = CheckoutContextWrapperFactory)
    factory(definition = CheckOutTitleViewModelFactory)
    factory(definition = CheckOutNotesTitleViewModelFactory)
    factory(definition = TermsAndConditionsViewModelFactory)
    factory(definition = CheckOutTrackingWrapperFactory)
    factory(definition = TermsAndConditionsDataManagerFactory)
    // The data manager takes its two tasks by inject().
    factory { GetTermsAndConditionsTask(get()) }
    // Both task entries are factories, so each data manager gets its own task instances rather
    // than shared ones.
    factory { PostTermsAndConditionsTask(get()) }
    factory(definition = TermsAndConditionsComponentFactory)
    factory(definition = CheckoutSendOrderFailedFactory)
    // The send-order presenters and CheckOutPresenter are bound once, in the checkout's own module
    // (checkout.di.CheckoutModuleBlock), which builds them with these constructors.
    factory<OrderConfirmedFlows> { OrderConfirmedFlowsImpl() }
    // Both parameters are resolved by type from this or another loaded module when the factory
    // runs.
    factory { ValidateAddressPoints(get(), get()) }
    // The one dependency is resolved by type afresh on every request, as this is a factory.
    factory { CVVValidator(get()) }
}
