/*
 * Koin factory for ContactLessCheckoutViewModel; neither argument is read, so the view model is
 * created with no dependencies each time the definition is invoked.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.contactless.ContactLessCheckoutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactLessCheckoutViewModelDefinition : Function2<Scope, DefinitionParameters, ContactLessCheckoutViewModel> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): ContactLessCheckoutViewModel {
        return ContactLessCheckoutViewModel()
    }
}
