/*
 * Builds the PaymentStateRepository as a PaymentStateRepositoryImpl that combines a PaymentState
 * and a PaymentMethodsCCDataHelper, both resolved from the same Koin scope.
 */
package com.renretix.koin

import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper
import com.renretix.repository.PaymentStateRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentStateRepositoryDefinition : Function2<Scope, DefinitionParameters, PaymentStateRepository> {
    /**
     * Both are looked up on each invoke, so whether the repository shares its PaymentState with
     * others depends on how PaymentState is registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentStateRepository =
        PaymentStateRepositoryImpl(
            paymentState = scope.get<PaymentState>(),
            ccDataHelper = scope.get<PaymentMethodsCCDataHelper>()
        )
}
