/*
 * Supplies Koin with an AgeValidationDataSource by resolving an AgeValidationInstanceMaker from
 * the calling scope and passing it to AgeValidationDataSourceImp.
 */
package com.renretix.koin

import com.renretix.agevalidation.AgeValidationDataSourceImp
import com.renretix.agevalidation.AgeValidationInstanceMaker
import com.renretix.models.agevalidation.AgeValidationDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AgeValidationDataSourceDefinition : Function2<Scope, DefinitionParameters, AgeValidationDataSource> {
    /**
     * The maker is looked up on every invoke, so it must be registered in this scope's graph or
     * Koin throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AgeValidationDataSource =
        AgeValidationDataSourceImp(scope.get<AgeValidationInstanceMaker>())
}
