/*
 * Provides the fallback document validator, which like the Colombia one takes a
 * CompanyDocumentValidator from the scope.
 */
package com.renretix.koin

import com.renretix.utils.documentvalidate.DocumentValidateDefault
import com.renretix.utils.documentvalidate.validator.CompanyDocumentValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentValidateDefaultDefinition : Function2<Scope, DefinitionParameters, DocumentValidateDefault> {
    /**
     * The company validator must be resolvable, otherwise this and the strategy that needs it
     * cannot be built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentValidateDefault =
        DocumentValidateDefault(scope.get<CompanyDocumentValidator>())
}
