/*
 * Koin definition that binds PaymentMethodsRepository to PaymentMethodsRepositoryImpl, combining
 * IncludePaymentMethodsManager, PreferencesRepository and PaymentsApi from the scope.
 */
package com.renretix.payment.di.koin

import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.utils.preferences.PreferencesRepository
import com.renretix.payment.businesslogic.managers.IncludePaymentMethodsManager
import com.renretix.payment.services.apiclient.PaymentsApi
import com.renretix.payment.services.repositories.PaymentMethodsRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The repository is a factory, but IncludePaymentMethodsManager is a single, so every new
 * repository shares one manager while receiving its own PaymentsApi.
 */
internal object PaymentMethodsRepositoryDefinition : Function2<Scope, DefinitionParameters, PaymentMethodsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentMethodsRepository = PaymentMethodsRepositoryImpl(
        scope.get<IncludePaymentMethodsManager>(),
        scope.get<PreferencesRepository>(),
        scope.get<PaymentsApi>()
    )
}
