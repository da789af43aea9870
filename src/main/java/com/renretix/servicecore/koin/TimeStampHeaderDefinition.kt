/*
 * Constructs a TimeStampHeader as a Koin definition with no dependencies; each invocation returns
 * a new instance and ignores the definition parameters.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.interceptors.header.TimeStampHeader

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TimeStampHeaderDefinition : (Scope, DefinitionParameters) -> TimeStampHeader {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TimeStampHeader {
        return TimeStampHeader()
    }
}
