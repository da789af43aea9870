/*
 * Provides UserProperties as a UserPropertiesImpl wrapping the Session resolved from the scope, so
 * it works on whichever Session instance Koin supplies for that type.
 */
package com.renretix.koin

import com.renretix.commons.properties.UserProperties
import com.renretix.global.properties.UserPropertiesImpl
import com.renretix.models.models.Session
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserPropertiesDefinition : Function2<Scope, DefinitionParameters, UserProperties> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserProperties = UserPropertiesImpl(
        session = scope.get<Session>()
    )
}
