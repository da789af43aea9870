/*
 * Wires the user-account feature into Koin in layers. Network-backed services sit at the bottom,
 * actions wrap those services, and view models, coordinators and the deep-link and logout helpers
 * sit on top. Each definition pulls its collaborators through get() when it is first built. The
 * choice between single and factory decides what is shared: services, most actions, LoginManager
 * and RxBus are shared, while clients, the registry, coordinators and handlers are rebuilt on each
 * request.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.presenters.search.model.SearchState
import com.renretix.useraccount.deeplink.DeepLinkParamsParser
import com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler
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
import com.renretix.useraccount.v1.domain.model.UserRegistry
import com.renretix.useraccount.v1.infrastructure.RxBus
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import com.renretix.useraccount.v1.infrastructure.device.service.LoginApi
import com.renretix.useraccount.v1.infrastructure.repositories.AuthRepository
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkAccountValidator
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkAddressBook
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkUserRegistry
import com.renretix.useraccount.v1.infrastructure.services.SetupGoogleLogin
import com.renretix.useraccount.logout.Logout
import com.renretix.useraccount.logout.domain.actions.DefaultLogout
import com.renretix.useraccount.logout.infrastructure.ApiLogoutService
import com.renretix.useraccount.logout.infrastructure.LogoutClientFactory
import com.renretix.useraccount.logout.infrastructure.MainAppUserSession
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Koin module for UserAccount dependencies: repositories and network clients, actions, tracking,
 * view models and the Facebook/Google sign-in pieces. Where this folder holds a definition object
 * for a type, the module registers that object.
 *
 * Definitions are resolved lazily: each get() looks up its argument by type only when the owning
 * instance is first requested, so a missing definition fails at that request, not at startup.
 */
val userAccountModule = module {
    // REPOSITORIES
    // single keeps one instance for the life of the Koin container, so any state it holds is
    // shared by every consumer.
    single<AccountValidationService> { NetworkAccountValidator(get(), get()) }
    // Both constructor arguments are resolved by type; because this is single, the single
    // GetUserAddresses action below always wraps this same address book.
    single<AddressBook> { NetworkAddressBook(get(), get()) }
    single<CountryRepository>(definition = NetworkCountryRepositoryDefinition)
    single<EmailValidationService>(definition = EmailValidationServiceFactory)
    single<PhoneValidationService>(definition = PhoneValidationServiceFactory)
    single<AuthRepository>(definition = AuthRepositoryFactory)
    // Factory scope builds a new NetworkUserRegistry on every get<UserRegistry>(), so registries
    // keep no state between consumers.
    factory<UserRegistry> { NetworkUserRegistry(get()) }
    // Each injection runs createApiClient again and gets a fresh client; the lambda's receiver is
    // the Koin Scope, which is what makes that extension callable here.
    factory<AuthClient> { createApiClient() }
    factory<FwfRxAdapter>(definition = FwfRxAdapterFactory)
    factory<LoginApi>(definition = LoginApiFactory)
    // Held as single, so the Google sign-in setup is built at most once per container.
    single<SetupGoogleLogin>(definition = SetupGoogleLoginFactory)
    // The legacy e-mail login's search state (EmailAuthActivity, LegacyAuthService): its country
    // is the fallback when the location repository has none.
    single { SearchState() }

    // TRACKING
    // Factory scope gives each screen its own handler, so any state a handler keeps is never
    // shared.
    factory<AuthLandingGTMHandler> { AuthLandingGTMHandler() }
    factory<EmailValidationGTMHandler> { EmailValidationGTMHandler() }
    factory<PhoneValidationGTMHandler> { PhoneValidationGTMHandler() }

    // ACTIONS
    single<CheckEmailCode> { CheckEmailCode(get<EmailValidationService>()) }
    single<CheckPhoneCode> { CheckPhoneCode(get<PhoneValidationService>()) }
    // Kept as factory to match AccountValidationCoordinator; a single here would capture one
    // coordinator for good, even though the coordinator itself is defined as per-request.
    factory<EnsureAccountIsValidated> { EnsureAccountIsValidated(get<AccountValidationCoordinator>()) }
    // A new action is made on each request, but every instance wraps the one shared
    // AccountValidationService.
    factory<GetAccountValidationStatus> { GetAccountValidationStatus(get<AccountValidationService>()) }
    single<GetCountriesConfiguration> {
        // The named arguments pin each resolved value to its parameter; appProperties takes its
        // type from that parameter.
        GetCountriesConfiguration(
            countryRepository = get<CountryRepository>(),
            appProperties = get()
        )
    }
    single<GetUserAddresses> { GetUserAddresses(get<AddressBook>()) }
    // No type argument is given, so get() resolves whatever type the LoginWithSocialProvider
    // constructor declares.
    single<LoginWithSocialProvider> { LoginWithSocialProvider(get()) }
    single<SendCodeViaEmail> { SendCodeViaEmail(get<EmailValidationService>()) }
    single<SendCodeViaSMS> { SendCodeViaSMS(get<PhoneValidationService>()) }
    single<SendCodeViaWhatsApp> { SendCodeViaWhatsApp(get<PhoneValidationService>()) }
    single<VerifySuspiciousEmail>(definition = VerifySuspiciousEmailDefinition)

    // VIEW MODELS
    // viewModel ties each instance to its owner's ViewModelStore, so it survives configuration
    // changes and is cleared with the owner.
    viewModel<AuthLandingViewModel>(definition = AuthLandingViewModelDefinition)
    viewModel<CountrySelectionViewModel>(definition = CountrySelectionViewModelDefinition)
    viewModel<CheckCodeViewModel>(definition = CheckCodeViewModelDefinition)
    viewModel<CheckYourEmailViewModel>(definition = CheckYourEmailViewModelDefinition)
    viewModel<PhoneValidationViewModel>(definition = PhoneValidationViewModelDefinition)
    // Registered with factory rather than viewModel, so it is not bound to a ViewModelStore and a
    // new one is made per request.
    factory<PhoneValidationViewModelFactory>(definition = PhoneValidationViewModelFactoryDefinition)
    viewModel<RegisterEmailViewModel>(definition = RegisterEmailViewModelDefinition)
    viewModel<ValidationConfirmationViewModel>(definition = ValidationConfirmationViewModelDefinition)
    // Both are factory, so each consumer, such as EnsureAccountIsValidated, gets its own
    // coordinator and interactor instead of a shared one.
    factory<AccountValidationCoordinator>(definition = AccountValidationCoordinatorDefinition)
    factory<AccountValidationInteractor>(definition = AccountValidationInteractorDefinition)

    // Each request gets a new CallbackManager, while LoginManager below stays a single shared
    // instance.
    factory<CallbackManager>(definition = CallbackManagerDefinition)
    single<LoginManager>(definition = LoginManagerFactory)
    // As single, every publisher and subscriber in the container uses one bus; under factory each
    // consumer would hold a separate bus and never see the others' events.
    single<RxBus>(definition = RxBusFactory)
    factory<UserActivationFlows>(definition = UserActivationFlowsFactory)
    // DeepLinkParamsParser is constructed directly rather than resolved, so it cannot be swapped
    // through Koin; only the first argument comes from the container.
    factory { UserAccountDeepLinkHandler(get(), DeepLinkParamsParser()) }
    // Builds the whole logout chain on each request: an ApiLogoutService over the client from
    // LogoutClientFactory, a MainAppUserSession, and Dispatchers.IO handed in as the dispatcher;
    // both get() calls resolve by parameter type.
    factory<Logout> { DefaultLogout(ApiLogoutService(LogoutClientFactory.createLogoutClient(get())), MainAppUserSession(get()), Dispatchers.IO) }
}

/**
 * Declared on Scope so that get() inside resolves from the caller's Koin scope; outside a
 * definition lambda there is no receiver to call it on.
 */
internal fun Scope.createApiClient(): AuthClient {
    // The type requested by get() is inferred from the parameter of createAuthClient.
    return AuthClientFactory.createAuthClient(get())
}
