/*
 * Koin factory for CheckOutTipsUIModel that ignores the scope and the parameters, so each invoke
 * returns a new model with no injected dependencies.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.tips.CheckOutTipsUIModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutTipsUIModelDefinition : Function2<Scope, DefinitionParameters, CheckOutTipsUIModel> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): CheckOutTipsUIModel {
        return CheckOutTipsUIModel()
    }
}
