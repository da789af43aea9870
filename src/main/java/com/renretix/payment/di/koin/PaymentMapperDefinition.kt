/*
 * Koin definition that returns a new dependency-free PaymentMapper each time it is resolved, since
 * it is registered as a factory.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.extensions.PaymentMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentMapperDefinition : Function2<Scope, DefinitionParameters, PaymentMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentMapper = PaymentMapper()
}
