/*
 * Provides the Colombia document validator, which depends on the shared CompanyDocumentValidator
 * resolved from the scope.
 */
package com.renretix.koin

import com.renretix.utils.documentvalidate.DocumentValidateColombia
import com.renretix.utils.documentvalidate.validator.CompanyDocumentValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentValidateColombiaDefinition : Function2<Scope, DefinitionParameters, DocumentValidateColombia> {
    /**
     * The company validator is looked up on each invoke, so its definition must be registered
     * before this one is requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentValidateColombia =
        DocumentValidateColombia(scope.get<CompanyDocumentValidator>())
}
