/*
 * Resolves HeaderItemCreator from the lifecycle scope of a LifecycleOwner instead of the root
 * scope, so the instance is tied to that owner's lifecycle.
 */
package com.renretix.shopdetail

import androidx.lifecycle.LifecycleOwner

import com.renretix.shopdetail.header.HeaderItemCreator

import org.koin.androidx.scope.lifecycleScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HeaderItemCreatorProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<HeaderItemCreator> {
    /**
     * Call this while the owner's lifecycle scope is still open, because the lookup goes through
     * that scope.
     */
    override fun invoke(): HeaderItemCreator =
        owner.lifecycleScope.get<HeaderItemCreator>(HeaderItemCreator::class, qualifier, parameters)
}
