/*
 * Registers the wallet's domain actions and a date helper in a Koin module. Each is a factory, so
 * every injection builds a fresh instance. Most entries hand construction to separate definition
 * objects. The checkout-details and payment-method actions are built inline from an ApiClient and
 * a LocationDataRepository taken from the same container. Nothing is built when the module is
 * applied: each constructor runs only when a consumer asks for that type, so a missing dependency
 * shows up then, not at startup.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.DeleteCard
import com.renretix.wallet.domain.actions.GetCardConfig
import com.renretix.wallet.domain.actions.GetCheckoutDetails
import com.renretix.wallet.domain.actions.GetExpirations
import com.renretix.wallet.domain.actions.GetKycCompliance
import com.renretix.wallet.domain.actions.GetKycForm
import com.renretix.wallet.domain.actions.GetKycOccupations
import com.renretix.wallet.domain.actions.GetKycTaxIdSuggestion
import com.renretix.wallet.domain.actions.GetKycTaxIdValidation
import com.renretix.wallet.domain.actions.GetPaymentMethod
import com.renretix.wallet.domain.actions.GetTopUpPaymentMethods
import com.renretix.wallet.domain.actions.GetWalletBalance
import com.renretix.wallet.domain.actions.GetWalletBalanceSafe
import com.renretix.wallet.domain.actions.GetWalletMovements
import com.renretix.wallet.domain.actions.PostKycComplianceProfile
import com.renretix.wallet.domain.actions.PostTopUpConfirmation
import com.renretix.wallet.infrastructure.DateManager
import org.koin.core.module.Module

/**
 * Written as a function over Module so the caller chooses which module gets these registrations;
 * nothing is registered until invoke runs.
 */
internal object WalletActionsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            factory(definition = GetWalletBalanceDefinition)
            // Wraps the GetWalletBalance action's source with a zero balance on failure.
            factory(definition = GetWalletBalanceSafeDefinition)
            factory(definition = GetWalletMovementsDefinition)
            factory(definition = GetExpirationsDefinition)
            factory(definition = GetCardConfigDefinition)
            // Dependencies are resolved on each request, and Koin throws if no ApiClient or
            // LocationDataRepository definition can be reached at that moment.
            factory { GetCheckoutDetails(get<ApiClient>(), get<LocationDataRepository>()) }
            // With factory scope, consumers never share a DateManager, so any state it holds stays
            // with one instance.
            factory { DateManager() }
            factory {
                GetTopUpPaymentMethods(
                    get<ApiClient>(),
                    get<LocationDataRepository>()
                )
            }
            factory {
                GetPaymentMethod(
                    get<ApiClient>(),
                    get<LocationDataRepository>()
                )
            }
            factory(definition = PostTopUpConfirmationDefinition)
            factory(definition = GetKycFormDefinition)
            factory(definition = GetKycComplianceDefinition)
            factory(definition = GetKycOccupationsDefinition)
            factory(definition = GetKycTaxIdSuggestionDefinition)
            factory(definition = GetKycTaxIdValidationDefinition)
            factory(definition = PostKycComplianceProfileDefinition)
            factory(definition = DeleteCardDefinition)
        }
    }
}
