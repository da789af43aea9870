/*
 * Creates an OldHomeTracker for Koin with no dependencies, ignoring both the scope and the
 * definition parameters.
 */
package com.renretix.koin

import com.renretix.shoplist.ui.viewmodel.OldHomeTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OldHomeTrackerDefinition : (Scope, DefinitionParameters) -> OldHomeTracker {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OldHomeTracker =
        OldHomeTracker()
}
