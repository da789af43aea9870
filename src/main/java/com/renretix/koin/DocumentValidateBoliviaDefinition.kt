/*
 * Provides the Bolivia document validator, which is constructed with no dependencies and is one
 * input to the validation strategy.
 */
package com.renretix.koin

import com.renretix.utils.documentvalidate.DocumentValidateBolivia
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentValidateBoliviaDefinition : Function2<Scope, DefinitionParameters, DocumentValidateBolivia> {
    /**
     * No scope lookups occur, so only the constructor itself can fail here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentValidateBolivia =
        DocumentValidateBolivia()
}
