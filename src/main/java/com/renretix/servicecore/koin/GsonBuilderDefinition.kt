/*
 * Returns a Gson builder set up for the service JSON, with a fixed date pattern and a custom
 * adapter for primitive doubles.
 */
package com.renretix.servicecore.koin

import com.google.gson.GsonBuilder
import com.renretix.servicecore.internal.converters.DoubleTypeAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonBuilderDefinition : (Scope, DefinitionParameters) -> GsonBuilder {
    override fun invoke(scope: Scope, params: DefinitionParameters): GsonBuilder {
        return scope.run {
            // The builder is returned without calling create(), so callers can add settings first;
            // the 'Z' is a quoted literal, not a parsed zone.
            GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .registerTypeAdapter(
                    Double::class.javaPrimitiveType,
                    DoubleTypeAdapter()
                )
        }
    }
}
