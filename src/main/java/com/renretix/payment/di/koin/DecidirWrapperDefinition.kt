/*
 * Koin definition that builds a DecidirWrapper from the AppProperties in the scope;
 * PaymentModuleDefinition does not register AppProperties, so get throws unless another definition
 * supplies it.
 */
package com.renretix.payment.di.koin

import com.renretix.commons.properties.AppProperties
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DecidirWrapperDefinition : Function2<Scope, DefinitionParameters, DecidirWrapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DecidirWrapper = DecidirWrapper(
        scope.get<AppProperties>()
    )
}
