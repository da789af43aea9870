/*
 * Koin factory for CheckOutDonationsUIModel; it reads nothing from the scope or the parameters, so
 * each invoke just builds a new model with no dependencies.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.donations.CheckOutDonationsUIModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutDonationsUIModelDefinition : Function2<Scope, DefinitionParameters, CheckOutDonationsUIModel> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): CheckOutDonationsUIModel {
        return CheckOutDonationsUIModel()
    }
}
