/*
 * Registers the account feature's object graph with Koin: deep link handlers, landing
 * configuration and tracking, password change, name editing and the screens' view models. Most
 * entries are factories, so each resolution builds a new instance, while the edit name service and
 * the edited name publisher are singles that everyone who asks for them shares. Host pieces such
 * as the feature flag executor, deep link router, session and user data repository come from
 * ExternalDependencies. Each bare get() is resolved by the type of the constructor parameter it
 * fills, at the moment the object is built.
 */
package com.renretix.my_account.di

import com.renretix.my_account.changepassword.domain.actions.ChangePassword
import com.renretix.my_account.changepassword.domain.actions.ChangePasswordService
import com.renretix.my_account.changepassword.infrastructure.client.ChangePasswordClient
import com.renretix.my_account.changepassword.infrastructure.services.ApiChangePasswordService
import com.renretix.my_account.changepassword.presentation.viewmodel.ChangePasswordViewModel
import com.renretix.my_account.core.infrastructure.FwfFeatureFlagService
import com.renretix.my_account.core.presentation.viewmodel.MyAccountViewModel
import com.renretix.my_account.core.service.FeatureFlagService
import com.renretix.my_account.deeplink.MyAccountDeepLinkHandler
import com.renretix.my_account.deeplink.PersonalInfoDeepLinkHandler
import com.renretix.my_account.di.ExternalDependencies.getDeepLinkRouter
import com.renretix.my_account.di.ExternalDependencies.getFwfExecutor
import com.renretix.my_account.di.ExternalDependencies.getSession
import com.renretix.my_account.di.ExternalDependencies.getUserActivationFlows
import com.renretix.my_account.di.ExternalDependencies.getUserDataRepository
import com.renretix.my_account.info.name.domain.actions.EditName
import com.renretix.my_account.info.name.domain.actions.GetNames
import com.renretix.my_account.info.name.domain.service.EditNameService
import com.renretix.my_account.info.name.infrastrucure.services.ApiEditNameService
import com.renretix.my_account.info.name.infrastrucure.services.EditNameClient
import com.renretix.my_account.info.name.presentation.publisher.EditedNamePublisher
import com.renretix.my_account.info.name.presentation.publisher.FlowEditedNamePublisher
import com.renretix.my_account.info.name.presentation.viewmodel.EditNameViewModel
import com.renretix.my_account.info.personal.presentation.viewmodel.PersonalInformationViewModel
import com.renretix.my_account.info.photo.presentation.viewModel.PhotoSourceViewModel
import com.renretix.my_account.landing.domain.actions.GetUserInfo
import com.renretix.my_account.landing.domain.service.ConfigurationService
import com.renretix.my_account.landing.domain.service.UserInfoService
import com.renretix.my_account.landing.infrastructure.ConfigurationParser
import com.renretix.my_account.landing.infrastructure.ConfigurationProvider
import com.renretix.my_account.landing.infrastructure.AndroidTextProvider
import com.renretix.my_account.landing.infrastructure.TextProvider
import com.renretix.my_account.landing.infrastructure.service.DeepLinkNavigation
import com.renretix.my_account.landing.infrastructure.service.GTMTracker
import com.renretix.my_account.landing.infrastructure.service.LocalConfigurationService
import com.renretix.my_account.landing.infrastructure.service.LocalUserDataService
import com.renretix.my_account.landing.presentation.LogoutGroupProvider
import com.renretix.my_account.landing.presentation.service.EventTracker
import com.renretix.my_account.landing.presentation.service.LinkNavigation
import com.renretix.my_account.landing.presentation.view.navigation.PhoneValidationLauncher
import com.renretix.my_account.landing.presentation.view.navigation.UserActivationPhoneValidationLauncher
import com.renretix.my_account.landing.presentation.viewmodel.LandingViewModel
import com.renretix.servicecore.internal.core.ApiClient
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val configurationDependencies: Module = module {
    // Deep Link
    factory { MyAccountDeepLinkHandler(get(), getFwfExecutor()) }
    factory { PersonalInfoDeepLinkHandler() }
    // Landing
    factory { ConfigurationProvider() }
    // Binding to the TextProvider interface lets callers ask for the interface, and
    // androidApplication() fails unless Koin was started with an Android context.
    factory<TextProvider> { AndroidTextProvider(androidApplication()) }
    factory { ConfigurationParser(get()) }
    // The three get() calls are matched by parameter type, so changing the constructor's
    // parameters changes what gets injected. A type with no loaded definition fails only when this
    // factory is first resolved, not when the module loads.
    factory<ConfigurationService> { LocalConfigurationService(get(), get(), get()) }
    factory { GetUserInfo(get()) }
    factory<EventTracker> { GTMTracker() }
    factory<LinkNavigation> { DeepLinkNavigation(getDeepLinkRouter()) }
    factory { LogoutGroupProvider(get()) }
    factory<FeatureFlagService> { FwfFeatureFlagService(getFwfExecutor()) }

    factory<PhoneValidationLauncher> { UserActivationPhoneValidationLauncher(getUserActivationFlows()) }
    // ApiClient is requested explicitly by type, and the created client is registered under
    // whatever type createLoginMethodsClient returns.
    factory { ApiClientFactory.createLoginMethodsClient(get<ApiClient>()) }
    factory<ChangePasswordService> { ApiChangePasswordService(get<ChangePasswordClient>()) }
    factory { ChangePassword(get<ChangePasswordService>()) }
    factory { ApiClientFactory.createEditNameClient(get<ApiClient>()) }

    // As a single, one ApiEditNameService is created on first use, and every EditName built below
    // receives that same instance.
    single<EditNameService> { ApiEditNameService(get<EditNameClient>()) }
    factory { EditName(get<EditNameService>()) }
    factory { GetNames(userInfoService = get()) }

    // Publisher para cambios de nombre (singleton)
    single<EditedNamePublisher> { FlowEditedNamePublisher() }

    factory<UserInfoService> {
        // getUserDataRepository() and getSession() are called again each time a UserInfoService is
        // resolved, and the service is handed Dispatchers.IO as its dispatcher.
        LocalUserDataService(
            userDataRepository = getUserDataRepository(),
            dispatcher = Dispatchers.IO,
            getSession = getSession(),
        )
    }

    // Feature ViewModels
    viewModel { PersonalInformationViewModel(get(), get()) }
    // Definitions made with viewModel are tied to the owning ViewModelStore, so one instance
    // survives while its owner does instead of being rebuilt on every resolution.
    viewModel { ChangePasswordViewModel(get()) }
    viewModel { EditNameViewModel(get(), get(), get()) }
    viewModel { PhotoSourceViewModel() }
    viewModel { MyAccountViewModel() }
    // LandingViewModel's four dependencies are also resolved by type, and if any one lacks a
    // definition the screen fails when its view model is first requested.
    viewModel { LandingViewModel(get(), get(), get(), get()) }
}
