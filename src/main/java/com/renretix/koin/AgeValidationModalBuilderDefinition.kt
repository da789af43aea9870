/*
 * Supplies an AgeValidationModalBuilder by combining the scope's AgeValidationInstanceMaker with
 * its ShopDataRepository inside AgeValidationModalBuilderImp.
 */
package com.renretix.koin

import com.renretix.agevalidation.AgeValidationInstanceMaker
import com.renretix.agevalidation.AgeValidationModalBuilderImp
import com.renretix.detail.entities.ui.AgeValidationModalBuilder
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AgeValidationModalBuilderDefinition : Function2<Scope, DefinitionParameters, AgeValidationModalBuilder> {
    /**
     * Both dependencies are resolved from the same scope at call time, so the maker's own chain of
     * state definitions must also be registered for this to succeed.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AgeValidationModalBuilder =
        AgeValidationModalBuilderImp(scope.get<AgeValidationInstanceMaker>(), scope.get<ShopDataRepository>())
}
