/*
 * Provides a CompanyDocumentValidator built with no dependencies; the Colombia and default
 * document validators resolve it.
 */
package com.renretix.koin

import com.renretix.utils.documentvalidate.validator.CompanyDocumentValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CompanyDocumentValidatorDefinition : Function2<Scope, DefinitionParameters, CompanyDocumentValidator> {
    /**
     * Nothing is read from the scope, so this call cannot fail on missing definitions.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CompanyDocumentValidator =
        CompanyDocumentValidator()
}
