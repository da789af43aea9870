/*
 * Works as a function value that returns Any, so callers must cast the result. thisInject is used
 * only to reach the Koin instance, and the qualifier and parameters captured at construction are
 * reused on every call.
 */
package com.renretix.chat.utils

import android.content.ComponentCallbacks
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [FontsUtil] from the root Koin scope when invoked.
 */
class FontsUtilInjection(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {

    override fun invoke(): Any {
        val callbacks = thisInject
        // Reads from the root scope directly, so no narrower scope is consulted.
        return callbacks.getKoin()._scopeRegistry.rootScope.get<FontsUtil>(FontsUtil::class, qualifier, parameters)
    }
}
