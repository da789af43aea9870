/*
 * Provides the Ecuador document validator with no dependencies, as one of the five inputs to the
 * validation strategy.
 */
package com.renretix.koin

import com.renretix.utils.documentvalidate.DocumentValidateEcuador
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentValidateEcuadorDefinition : Function2<Scope, DefinitionParameters, DocumentValidateEcuador> {
    /**
     * No scope lookups occur, so nothing registered elsewhere is needed.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentValidateEcuador =
        DocumentValidateEcuador()
}
