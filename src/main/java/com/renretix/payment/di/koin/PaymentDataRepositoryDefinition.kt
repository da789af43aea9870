/*
 * Koin definition that binds PaymentDataRepository to PaymentDataRepositoryImpl on top of the
 * scope's PreferencesRepository.
 */
package com.renretix.payment.di.koin

import com.renretix.models.utils.preferences.PreferencesRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.payment.services.repositories.PaymentDataRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a single, this one instance is handed to IncludePaymentMethodsManager, TokenizeManager and
 * RavelinManager, so they all operate on the same object.
 */
internal object PaymentDataRepositoryDefinition : Function2<Scope, DefinitionParameters, PaymentDataRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentDataRepository = PaymentDataRepositoryImpl(
        scope.get<PreferencesRepository>()
    )
}
