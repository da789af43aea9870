/*
 * Koin definition that assembles IncludePaymentMethodsManager from the scope's Session,
 * CurrentState and PaymentDataRepository.
 */
package com.renretix.payment.di.koin

import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.payment.businesslogic.managers.IncludePaymentMethodsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * It is registered as a single, so these three are resolved once, on first request, and the same
 * manager is then reused, including by each new PaymentMethodsRepository.
 */
internal object IncludePaymentMethodsManagerDefinition : Function2<Scope, DefinitionParameters, IncludePaymentMethodsManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IncludePaymentMethodsManager = IncludePaymentMethodsManager(
        scope.get<Session>(),
        scope.get<CurrentState>(),
        scope.get<PaymentDataRepository>()
    )
}
