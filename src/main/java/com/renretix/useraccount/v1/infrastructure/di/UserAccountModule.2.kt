package com.renretix.useraccount.v1.infrastructure.di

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
import com.renretix.useraccount.v1.domain.model.AccountValidationCoordinator
import com.renretix.useraccount.v1.domain.model.AccountValidationService
import com.renretix.useraccount.v1.domain.model.AddressBook
import com.renretix.useraccount.v1.domain.model.CountryRepository
import com.renretix.useraccount.v1.domain.model.EmailValidationService
import com.renretix.useraccount.v1.domain.model.PhoneValidationService
import com.renretix.useraccount.v1.domain.model.UserRegistry
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkAccountValidator
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkAddressBook
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkUserRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Koin module for UserAccount dependencies.
 * 
 * Registers:
 * - Actions (business logic)
 * - Repositories (data access)
 * - Network clients (authentication, validation)
 * - Tracking (analytics)
 */
val userAccountModule = module {
    
    // REPOSITORIES
    factory<UserRegistry> { NetworkUserRegistry(get()) }
    factory<AddressBook> { NetworkAddressBook(get(), get()) }
    // Factory scope builds a new AuthClient on every injection, so two consumers never share one
    // client instance.
    factory<AuthClient> { createApiClient() }
    factory<AccountValidationService> { NetworkAccountValidator(get(), get()) }
    
    // ACCOUNT VALIDATION
    factory<GetAccountValidationStatus> { 
        GetAccountValidationStatus(get<AccountValidationService>()) 
    }
    
    // EmailValidationService, PhoneValidationService, AccountValidationCoordinator and
    // CountryRepository are not bound here; another loaded module must provide them, or Koin
    // throws when the action is first resolved.
    factory<CheckEmailCode> { 
        CheckEmailCode(get<EmailValidationService>()) 
    }
    
    factory<CheckPhoneCode> { 
        CheckPhoneCode(get<PhoneValidationService>()) 
    }
    
    factory<SendCodeViaEmail> { 
        SendCodeViaEmail(get<EmailValidationService>()) 
    }
    
    factory<SendCodeViaSMS> { 
        SendCodeViaSMS(get<PhoneValidationService>()) 
    }
    
    factory<SendCodeViaWhatsApp> { 
        SendCodeViaWhatsApp(get<PhoneValidationService>()) 
    }
    
    factory<EnsureAccountIsValidated> { 
        EnsureAccountIsValidated(get<AccountValidationCoordinator>()) 
    }
    
    // The bare get() infers its type from the constructor parameter, so a parameter type change
    // silently changes what is resolved.
    factory<LoginWithSocialProvider> { LoginWithSocialProvider(get()) }
    
    // ACTIONS
    factory<GetUserAddresses> { 
        GetUserAddresses(get<AddressBook>()) 
    }
    
    factory<GetCountriesConfiguration> {
        // Named arguments keep each dependency on its parameter even if the constructor order
        // changes.
        GetCountriesConfiguration(
            repository = get<CountryRepository>(),
            appProperties = get()
        )
    }
    
    // TRACKING
    factory<AuthLandingGTMHandler> { AuthLandingGTMHandler() }
    // Factory scope gives each screen its own handler, so any state a handler keeps is never
    // shared.
    factory<EmailValidationGTMHandler> { EmailValidationGTMHandler() }
    factory<PhoneValidationGTMHandler> { PhoneValidationGTMHandler() }
}

/**
 * Being a Scope extension lets get() resolve from the same scope as the calling definition.
 */
private fun Scope.createApiClient(): AuthClient {
    return AuthClientFactory.createAuthClient(get())
}
