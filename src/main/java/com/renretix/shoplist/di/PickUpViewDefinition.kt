/*
 * A Koin definition that builds PickUpViewImpl around a PickUpDialogManager from the scope.
 * Through PickUpDialogManagerDefinition that manager is a new PickUpDialog for each view.
 */
package com.renretix.shoplist.di

import com.renretix.commons.flows.shopping.pickup.PickUpView
import com.renretix.shoplist.commons.PickUpViewImpl
import com.renretix.shoplist.view.dialog.PickUpDialogManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpViewDefinition : (Scope, DefinitionParameters) -> PickUpView {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PickUpView = PickUpViewImpl(
        dialogManager = scope.get<PickUpDialogManager>(),
    )
}
