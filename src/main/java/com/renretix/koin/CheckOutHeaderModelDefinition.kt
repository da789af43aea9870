/*
 * Koin factory for CheckOutHeaderModel; it uses neither the scope nor the parameters, and the
 * header maker definition pulls a CheckOutHeaderModel from the scope by type.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.header.CheckOutHeaderModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutHeaderModelDefinition : Function2<Scope, DefinitionParameters, CheckOutHeaderModel> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): CheckOutHeaderModel {
        return CheckOutHeaderModel()
    }
}
