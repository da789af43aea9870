/*
 * A Koin definition function that answers PickUpDialogManager lookups with a new PickUpDialog. The
 * dialog is built from the scope's Android context and a PickUpTextProvider resolved from the same
 * scope.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.view.dialog.PickUpDialog
import com.renretix.shoplist.view.dialog.PickUpDialogManager
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpDialogManagerDefinition : (Scope, DefinitionParameters) -> PickUpDialogManager {
    /**
     * scope.androidContext() throws unless Koin was started with an Android context. The
     * parameters argument is unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): PickUpDialogManager = PickUpDialog(
        context = scope.androidContext(),
        pickUpTextProvider = scope.get<PickUpTextProvider>(),
    )
}
