/*
 * Koin definition that binds the DecidirTokenize interface to DecidirTokenizeImpl, built over a
 * DecidirWrapper resolved from the scope.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirTokenize
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirTokenizeImpl
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DecidirWrapper is a factory, so each tokenizer gets its own wrapper and, through it, the
 * AppProperties that wrapper resolves.
 */
internal object DecidirTokenizeDefinition : Function2<Scope, DefinitionParameters, DecidirTokenize> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DecidirTokenize = DecidirTokenizeImpl(
        scope.get<DecidirWrapper>()
    )
}
