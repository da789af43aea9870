/*
 * Koin definition that constructs a dependency-free TokenizeManagerIngenico, registered under its
 * concrete class as a factory, so each request returns a distinct instance.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.businesslogic.managers.paymentproviders.ingenico.TokenizeManagerIngenico
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenizeManagerIngenicoDefinition : Function2<Scope, DefinitionParameters, TokenizeManagerIngenico> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenizeManagerIngenico = TokenizeManagerIngenico()
}
