/*
 * Wires the integrated register/login screens with Koin: actions receive the services and
 * repositories declared here, and view models receive the actions. Stateful holders (the event
 * buses, the sticky publisher, the origin, the validation token and the buttons configuration) are
 * single, so every consumer shares one instance; the rest are factories built anew on each get.
 * Each get() is resolved by the parameter's type when the definition is first requested, not when
 * the module loads, so a missing binding only fails at that point. ApiClient, LoginManager,
 * SetupGoogleLogin and UserSessionUpdater are requested here but not declared, so the container
 * must also include a module that provides them.
 */
package com.renretix.useraccount.v2.infrastructure.di

import com.renretix.countryselection.delivery.CountrySelectionEvents
import com.renretix.countryselection.delivery.RxCountrySelectionEvents
import com.renretix.countryselection.delivery.UserCountrySelectionViewModel
import com.renretix.countryselection.domain.actions.GetSelectableCountries
import com.renretix.useraccount.extensions.repository.InMemorySingleValueRepository
import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.greeting.StickyGreetingPublisher
import com.renretix.useraccount.v2.delivery.legal.baseurl.BaseUrlProvider
import com.renretix.useraccount.v2.delivery.legal.baseurl.MWebBaseUrlProvider
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.login.mail.LoginWithEmailViewModel
import com.renretix.useraccount.v2.delivery.phoneValidation.EventBusStickyPublisher
import com.renretix.useraccount.v2.delivery.phoneValidation.HttpExceptionMapper
import com.renretix.useraccount.v2.delivery.phoneValidation.StickyPublisher
import com.renretix.useraccount.v2.delivery.utils.tracking.GTMTracker
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.login.LoginWithEmail
import com.renretix.useraccount.v2.domain.actions.login.LoginWithPhone
import com.renretix.useraccount.v2.domain.actions.login.SocialLogin
import com.renretix.useraccount.v2.domain.flag.FlagUrlBuilder
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v2.domain.service.LoginService
import com.renretix.useraccount.v2.infrastructure.services.ApiLoginService
import com.renretix.useraccount.v2.infrastructure.services.LocationCountryProvider
import com.renretix.useraccount.v2.infrastructure.services.device.AppPropertiesDeviceDataProvider
import com.renretix.useraccount.v2.infrastructure.services.device.DeviceDataProvider
import com.renretix.useraccount.v2.infrastructure.services.mapper.LoggedUserMapper
import com.renretix.useraccount.v2.infrastructure.services.utils.FwfRxAdapter
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v2.delivery.countrySelection.PhoneMobileCountryEvents
import com.renretix.useraccount.v2.delivery.countrySelection.PhoneMobileCountrySelectionViewModel
import com.renretix.useraccount.v2.delivery.countrySelection.RxPhoneMobileCountryEvents
import com.renretix.useraccount.v2.delivery.register.CompletePasswordViewModel
import com.renretix.useraccount.v2.delivery.register.RegisterByEmailViewModel
import com.renretix.useraccount.v2.domain.actions.CheckPhoneCode
import com.renretix.useraccount.v2.domain.actions.GetCountries
import com.renretix.useraccount.v2.domain.actions.GetUserAddresses
import com.renretix.useraccount.v2.domain.actions.RegisterByEmail
import com.renretix.useraccount.v2.domain.actions.SendCodeViaSMS
import com.renretix.useraccount.v2.domain.actions.SendCodeViaWhatsApp
import com.renretix.useraccount.v2.domain.model.CountryService
import com.renretix.useraccount.v2.domain.model.PhoneValidationService
import com.renretix.useraccount.v2.domain.repository.ValidationTokenRepository
import com.renretix.useraccount.v2.domain.service.AddressBook
import com.renretix.useraccount.v2.domain.service.RegistrationService
import com.renretix.useraccount.v2.infrastructure.repositories.InMemoryValidationTokenRepository
import com.renretix.useraccount.v2.infrastructure.repositories.NetworkCountryService
import com.renretix.useraccount.v2.infrastructure.repositories.NetworkPhoneValidator
import com.renretix.useraccount.v2.infrastructure.services.ApiRegistrationService
import com.renretix.useraccount.v2.infrastructure.services.NetworkAddressBook
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import com.renretix.useraccount.v2.domain.service.BuildInfoProvider
import com.renretix.useraccount.v2.infrastructure.services.MainAppBuildInfoProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.renretix.useraccount.v1.infrastructure.services.SetupGoogleLogin
import com.renretix.useraccount.v2.delivery.SocialErrorMessageProvider
import com.renretix.useraccount.v2.delivery.configuration.ButtonConfigurationParser
import com.renretix.useraccount.v2.delivery.legal.CountryDisclaimer
import com.renretix.useraccount.v2.delivery.legal.proactive.LegalEvents
import com.renretix.useraccount.v2.delivery.legal.proactive.ProactiveLegalsViewModel
import com.renretix.useraccount.v2.delivery.legal.proactive.RxLegalEvents
import com.renretix.useraccount.v2.delivery.linkaccount.password.LinkPasswordAccountViewModel
import com.renretix.useraccount.v2.delivery.linkaccount.social.presentation.LinkSocialAccountViewModel
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.FacebookLoginProvider
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.GoogleLoginProvider
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialLoginProviders
import com.renretix.useraccount.v2.delivery.login.landing.v2.LoginViewModel as LoginViewModelV2
import com.renretix.useraccount.v2.delivery.login.landing.v3.LoginViewModel as LoginViewModelV3
import com.renretix.useraccount.v2.delivery.phoneValidation.PhoneValidationViewModel
import com.renretix.useraccount.v2.delivery.register.FindLoginMethodsViewModel
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import com.renretix.useraccount.v2.domain.actions.FindLoginMethods
import com.renretix.useraccount.v2.domain.actions.configurable.GetLoginButtonsConfiguration
import com.renretix.useraccount.v2.domain.actions.linkaccount.LinkPasswordAccount
import com.renretix.useraccount.v2.domain.actions.linkaccount.LinkSocialAccount
import com.renretix.useraccount.v2.domain.repository.LoginMethodsRepository
import com.renretix.useraccount.v2.domain.repository.configurable.ButtonsConfigurationRepository
import com.renretix.useraccount.v2.domain.service.LinkAccountService
import com.renretix.useraccount.v2.domain.service.configurable.ButtonsConfigurationService
import com.renretix.useraccount.v2.infrastructure.repositories.ApiLoginMethodsRepository
import com.renretix.useraccount.v2.infrastructure.repositories.configurable.InMemoryButtonsConfigurationRepository
import com.renretix.useraccount.v2.infrastructure.services.ApiLinkAccountService
import com.renretix.useraccount.v2.infrastructure.services.BlackListedMethods
import com.renretix.useraccount.v2.infrastructure.services.DeviceBlackListedMethods
import com.renretix.useraccount.v2.infrastructure.services.LinkAccountRequestFactory
import com.renretix.useraccount.v2.infrastructure.services.configurable.FwfButtonsConfigurationService
import com.facebook.login.LoginManager

/**
 * Koin module of the integrated register/login (v2) screens and the country selection they open.
 */
val integratedRegisterLoginModule = module {
    // One bus for the whole app: the screen that opens the country sheet hears the pick.
    single<CountrySelectionEvents> { RxCountrySelectionEvents() }
    // Single, so FlagUrlBuilder and any other consumer read the same build info instance.
    single<BuildInfoProvider> { MainAppBuildInfoProvider(get()) }
    // Holds no state beyond the build info provider, so a fresh builder on each get behaves the
    // same.
    factory { FlagUrlBuilder(get()) }
    // Both arguments are found by their parameter types, so reordering the constructor's
    // parameters needs no change here.
    factory { GetSelectableCountries(get(), get()) }
    // The viewModel DSL scopes this to the owning screen, so its state survives configuration
    // changes.
    viewModel { UserCountrySelectionViewModel(get(), get()) }

    // Login services: every login, link or registration opens the session through the app's
    // UserSessionUpdater.
    factory { LoggedUserMapper() }
    factory { FwfRxAdapter(get()) }
    // Registered only under the DeviceDataProvider interface, so a request for the concrete class
    // would not resolve.
    factory<DeviceDataProvider> { AppPropertiesDeviceDataProvider(get()) }
    // A new provider on each get; LoginWithEmail and SocialLogin read its country inside invoke,
    // at login time.
    factory<CountryProvider> { LocationCountryProvider(get()) }
    // LoginWithEmail, LoginWithPhone and SocialLogin all receive this binding as their first
    // argument.
    factory<LoginService> { ApiLoginService(get(), get(), get(), get()) }
    // Resolves LoginService and CountryProvider from the bindings above, plus a UserSessionUpdater
    // from outside this module.
    factory { LoginWithEmail(get(), get(), get()) }
    // Receives the single ValidationTokenRepository declared below, so it reads the same token
    // holder that phone validation uses.
    factory { LoginWithPhone(get(), get(), get()) }
    // Takes the same three dependencies as LoginWithEmail and chooses the Facebook or Google call
    // by SocialType.
    factory { SocialLogin(get(), get(), get()) }

    // Screens: the origin the flow was opened from is kept while the flow lives.
    single<SingleValueRepository<Origin>> { InMemorySingleValueRepository() }
    // Single, so StickyGreetingPublisher and any other consumer share one publisher instance.
    single<StickyPublisher> { EventBusStickyPublisher() }
    factory<GreetingPublisher> { StickyGreetingPublisher(get()) }
    // Each get builds a new GTMTracker, which takes no arguments.
    factory<Tracker> { GTMTracker() }
    // A new Gson is created for every mapper instead of being resolved from the container.
    factory { HttpExceptionMapper(Gson()) }
    factory<BaseUrlProvider> { MWebBaseUrlProvider(get()) }
    // Five arguments resolved by type; adding a constructor parameter requires another get() here.
    viewModel { LoginWithEmailViewModel(get(), get(), get(), get(), get()) }

    // Phone validation: the token of the number checked last is kept for the login, link and
    // registration that follow it.
    single<ValidationTokenRepository> { InMemoryValidationTokenRepository() }
    // SendCodeViaSMS and SendCodeViaWhatsApp reach the phone validation service through this
    // binding.
    factory<PhoneValidationService> { NetworkPhoneValidator(get(), get()) }
    // The send actions delegate straight to the service, so their Completable is the network
    // call's.
    factory { SendCodeViaSMS(get()) }
    factory { SendCodeViaWhatsApp(get()) }
    factory { CheckPhoneCode(get(), get()) }
    // Bound to AddressBook; NetworkAddressBook's two arguments are resolved by type.
    factory<AddressBook> { NetworkAddressBook(get(), get()) }
    factory { GetUserAddresses(get()) }

    // The phone's country: the sheet publishes the pick to the screen that opened it.
    single<PhoneMobileCountryEvents> { RxPhoneMobileCountryEvents() }
    // Bound to CountryService; GetCountries is built on this binding.
    factory<CountryService> { NetworkCountryService(get()) }
    factory { GetCountries(get()) }
    // Scoped to its screen, while the event bus above is a single that outlives it.
    viewModel { PhoneMobileCountrySelectionViewModel(get(), get(), get()) }

    // Registration by e-mail of a validated phone.
    factory { ApiClientFactory.createRegistrationClient(get<ApiClient>()) }
    // Declaration order inside a Koin module does not matter, because each get is resolved when
    // the instance is built.
    factory<RegistrationService> { ApiRegistrationService(get(), get(), get(), get()) }
    // Four arguments, resolved by type when the action is built.
    factory { RegisterByEmail(get(), get(), get(), get()) }
    // Both registration view models are scoped to their screens and are built on the screen's
    // first request.
    viewModel { RegisterByEmailViewModel(get(), get()) }
    viewModel { CompletePasswordViewModel(get(), get(), get()) }

    // Landing: the login buttons the remote configuration features, the legals asked before a
    // login, the social providers and the phone login.
    single<ButtonsConfigurationRepository> { InMemoryButtonsConfigurationRepository() }
    // Has no dependencies, so every instance behaves alike.
    factory { ButtonConfigurationParser() }
    // Bound to ButtonsConfigurationService; its three arguments are resolved by type.
    factory<ButtonsConfigurationService> { FwfButtonsConfigurationService(get(), get(), get()) }
    // Built anew on each get, while the ButtonsConfigurationRepository declared above is single,
    // so anything it stores is shared across instances.
    factory { GetLoginButtonsConfiguration(get(), get()) }
    // androidContext() returns the context Koin was started with; if none was set at startup,
    // resolving this fails.
    factory<BlackListedMethods> { DeviceBlackListedMethods(androidContext()) }
    // Single, so every consumer that resolves LegalEvents holds the same bus.
    single<LegalEvents> { RxLegalEvents() }
    factory { CountryDisclaimer(get()) }
    viewModel { ProactiveLegalsViewModel(get(), get()) }
    factory { SocialErrorMessageProvider() }
    // Receives the application context from Koin rather than an Activity's context.
    factory { FeedbackBar(androidContext(), get()) }
    // The provider list is rebuilt on each get, with Facebook first and Google second.
    factory {
        // Facebook receives a lambda, so LoginManager is resolved only when the provider calls it;
        // Google receives SetupGoogleLogin as soon as the list is built.
        SocialLoginProviders(
            listOf(FacebookLoginProvider({ get<LoginManager>() }, get()), GoogleLoginProvider(get<SetupGoogleLogin>()))
        )
    }
    // Both landing view models, v2 and v3, are registered; the import aliases keep their identical
    // class names apart.
    viewModel { LoginViewModelV2(get(), get(), get(), get()) }
    viewModel { LoginViewModelV3(get(), get(), get(), get(), get(), get()) }
    // Seventeen arguments, each resolved by its parameter's type; the number of get() calls must
    // match the constructor's parameter count.
    viewModel {
        PhoneValidationViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get()
        )
    }

    // Linking the validated phone to the account the e-mail already has.
    factory { ApiClientFactory.createLoginMethodsClient(get<ApiClient>()) }
    // A new Gson for each repository; the LoginMethodsClient is resolved by type from the factory
    // above.
    factory<LoginMethodsRepository> { ApiLoginMethodsRepository(get(), Gson()) }
    factory { FindLoginMethods(get(), get(), get()) }
    viewModel { FindLoginMethodsViewModel(get(), get(), get()) }
    factory { ApiClientFactory.createLinkAccountClient(get<ApiClient>()) }
    factory { LinkAccountRequestFactory() }
    factory<LinkAccountService> { ApiLinkAccountService(get(), get(), get(), get(), get()) }
    // Both link actions take four arguments resolved by type; LinkAccountService is bound just
    // above.
    factory { LinkPasswordAccount(get(), get(), get(), get()) }
    factory { LinkSocialAccount(get(), get(), get(), get()) }
    viewModel { LinkPasswordAccountViewModel(get(), get(), get(), get(), get()) }
    viewModel { LinkSocialAccountViewModel(get(), get()) }
}
