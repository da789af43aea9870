/*
 * Assembles DocumentValidateStrategy from five country-specific validators, each resolved from the
 * Koin scope by its concrete type. Ecuador, Colombia, Dominican Republic, Bolivia and the default
 * validator are passed in that order, and Colombia and default in turn pull
 * CompanyDocumentValidator.
 */
package com.renretix.koin

import com.renretix.utils.documentvalidate.DocumentValidateBolivia
import com.renretix.utils.documentvalidate.DocumentValidateColombia
import com.renretix.utils.documentvalidate.DocumentValidateDefault
import com.renretix.utils.documentvalidate.DocumentValidateEcuador
import com.renretix.utils.documentvalidate.DocumentValidateRepublicaDominicana
import com.renretix.utils.documentvalidate.DocumentValidateStrategy
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentValidateStrategyDefinition : Function2<Scope, DefinitionParameters, DocumentValidateStrategy> {
    /**
     * Arguments are positional, so this order must match the strategy constructor; a missing
     * definition for any of the five makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentValidateStrategy =
        DocumentValidateStrategy(
            scope.get<DocumentValidateEcuador>(),
            scope.get<DocumentValidateColombia>(),
            scope.get<DocumentValidateRepublicaDominicana>(),
            scope.get<DocumentValidateBolivia>(),
            scope.get<DocumentValidateDefault>()
        )
}
