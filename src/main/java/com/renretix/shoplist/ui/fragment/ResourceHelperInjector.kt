/*
 * Delivers a ResourceHelper from Koin on demand, packaged as a Function0 for deferred injection.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.di.ext.getKoin
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The stored inputs are read each time invoke is called, not at construction.
 */
class ResourceHelperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ResourceHelper> {
    /**
     * Performs the root-scope lookup with the stored qualifier and parameters; missing definitions
     * make Koin throw.
     */
    override fun invoke(): ResourceHelper = callbacks.getKoin()._scopeRegistry.rootScope.get(ResourceHelper::class, qualifier, parameters)
}
