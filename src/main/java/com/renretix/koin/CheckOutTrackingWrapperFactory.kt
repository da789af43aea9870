/*
 * Supplies a CheckOutTrackingWrapper for injection; it needs nothing from the scope or the
 * parameters.
 */
package com.renretix.koin

import com.renretix.checkout.tracking.CheckOutTrackingWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutTrackingWrapperFactory : Function2<Scope, DefinitionParameters, CheckOutTrackingWrapper> {
    /**
     * A fresh wrapper is constructed on every invoke.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutTrackingWrapper = CheckOutTrackingWrapper()
}
