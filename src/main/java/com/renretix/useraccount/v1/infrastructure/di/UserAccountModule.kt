package com.renretix.useraccount.v1.infrastructure.di

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.useraccount.utils.fwf.FwfRxAdapter
import com.renretix.useraccount.v1.delivery.accountValidation.AccountValidationInteractor
import com.renretix.useraccount.v1.delivery.auth.AuthLandingViewModel
import com.renretix.useraccount.v1.delivery.countrySelection.CountrySelectionViewModel
import com.renretix.useraccount.v1.delivery.emailValidation.CheckCodeViewModel
import com.renretix.useraccount.v1.delivery.emailValidation.CheckYourEmailViewModel
import com.renretix.useraccount.v1.delivery.emailValidation.RegisterEmailViewModel
import com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel
import com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModelFactory
import com.renretix.useraccount.v1.delivery.phoneValidation.ValidationConfirmationViewModel
import com.renretix.useraccount.v1.delivery.utils.tracking.AuthLandingGTMHandler
import com.renretix.useraccount.v1.delivery.utils.tracking.EmailValidationGTMHandler
import com.renretix.useraccount.v1.delivery.utils.tracking.PhoneValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.CheckEmailCode
import com.renretix.useraccount.v1.domain.actions.CheckPhoneCode
import com.renretix.useraccount.v1.domain.actions.EnsureAccountIsValidated
import com.renretix.useraccount.v1.domain.actions.GetAccountValidationStatus
import com.renretix.useraccount.v1.domain.actions.GetCountriesConfiguration
import com.renretix.useraccount.v1.domain.actions.GetUserAddresses
import com.renretix.useraccount.v1.domain.actions.LoginWithSocialProvider
import com.renretix.useraccount.v1.domain.actions.SendCodeViaEmail
import com.renretix.useraccount.v1.domain.actions.SendCodeViaSMS
import com.renretix.useraccount.v1.domain.actions.SendCodeViaWhatsApp
import com.renretix.useraccount.v1.domain.actions.VerifySuspiciousEmail
import com.renretix.useraccount.v1.domain.model.AccountValidationCoordinator
import com.renretix.useraccount.v1.domain.model.AccountValidationService
import com.renretix.useraccount.v1.domain.model.AddressBook
import com.renretix.useraccount.v1.domain.model.CountryRepository
import com.renretix.useraccount.v1.domain.model.EmailValidationService
import com.renretix.useraccount.v1.domain.model.PhoneValidationService
import com.renretix.useraccount.v1.infrastructure.RxBus
import com.renretix.useraccount.v1.infrastructure.device.service.LoginApi
import com.renretix.useraccount.v1.infrastructure.repositories.AuthRepository
import com.renretix.useraccount.v1.infrastructure.services.SetupGoogleLogin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definitions are resolved lazily: each get() looks up its argument by type only when the owning
 * instance is first requested, so a missing definition fails at that request, not at startup.
 */
val userAccountModule = module {
    // single keeps one instance for the life of the Koin container, so any state it holds is
    // shared by every consumer.
    single { AccountValidationService(get()) }
    single { AddressBook(get()) }
    single { CountryRepository(get()) }
    single { EmailValidationService(get()) }
    single { PhoneValidationService(get()) }
    single { AuthRepository(get()) }
    // factory builds a new instance on every injection, so nothing is shared between consumers.
    factory { FwfRxAdapter(get()) }
    factory { LoginApi(get()) }
    single { SetupGoogleLogin(get()) }
    factory { AuthLandingGTMHandler(get()) }
    factory { EmailValidationGTMHandler(get()) }
    factory { PhoneValidationGTMHandler(get()) }
    single { CheckEmailCode(get()) }
    single { CheckPhoneCode(get()) }
    factory { EnsureAccountIsValidated(get()) }
    factory { GetAccountValidationStatus(get()) }
    single { GetCountriesConfiguration(get()) }
    single { GetUserAddresses(get()) }
    single { LoginWithSocialProvider(get()) }
    single { SendCodeViaEmail(get()) }
    single { SendCodeViaSMS(get()) }
    single { SendCodeViaWhatsApp(get()) }
    single { VerifySuspiciousEmail(get()) }
    // viewModel ties each instance to its owner's ViewModelStore, so it survives configuration
    // changes and is cleared with the owner.
    viewModel { AuthLandingViewModel(get()) }
    viewModel { CountrySelectionViewModel(get()) }
    viewModel { CheckCodeViewModel(get()) }
    viewModel { CheckYourEmailViewModel(get()) }
    viewModel { PhoneValidationViewModel(get()) }
    factory { PhoneValidationViewModelFactory(get()) }
    viewModel { RegisterEmailViewModel(get()) }
    viewModel { ValidationConfirmationViewModel(get()) }
    factory { AccountValidationCoordinator(get()) }
    factory { AccountValidationInteractor(get()) }
    // Each injection gets a new CallbackManager; the instance that registers callbacks must be the
    // one that receives the activity result.
    factory { CallbackManager.Factory.create() }
    // getInstance() already returns a process-wide manager; single only caches that reference.
    single { LoginManager.getInstance() }
    // Must stay single: a new bus per consumer would stop events posted by one from reaching
    // another.
    single { RxBus() }
    factory { UserActivationFlows(get()) }
}
