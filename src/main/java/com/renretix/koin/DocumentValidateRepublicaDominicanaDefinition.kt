/*
 * Provides the Dominican Republic document validator, built with no dependencies and later handed
 * to the validation strategy.
 */
package com.renretix.koin

import com.renretix.utils.documentvalidate.DocumentValidateRepublicaDominicana
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentValidateRepublicaDominicanaDefinition : Function2<Scope, DefinitionParameters, DocumentValidateRepublicaDominicana> {
    /**
     * No scope lookups occur, so this instance does not depend on other definitions.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentValidateRepublicaDominicana =
        DocumentValidateRepublicaDominicana()
}
