/*
 * Supplies a fresh, default-constructed Session for Koin, with no scope lookups and no use of the
 * parameters.
 */
package com.renretix.koin

import com.renretix.models.models.profile.Session
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SessionDefinition : Function2<Scope, DefinitionParameters, Session> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Session = Session()
}
