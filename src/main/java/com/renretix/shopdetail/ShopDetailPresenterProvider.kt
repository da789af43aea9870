/*
 * Resolves ShopDetailPresenter from the lifecycle scope of a LifecycleOwner, which binds the
 * presenter to that owner's lifecycle instead of the application-wide root scope.
 */
package com.renretix.shopdetail

import androidx.lifecycle.LifecycleOwner

import com.renretix.shopdetail.presenter.ShopDetailPresenter

import org.koin.androidx.scope.lifecycleScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShopDetailPresenterProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ShopDetailPresenter> {
    /**
     * Invoke this only while the owner's lifecycle scope is still active, because the lookup
     * depends on that scope.
     */
    override fun invoke(): ShopDetailPresenter =
        owner.lifecycleScope.get<ShopDetailPresenter>(ShopDetailPresenter::class, qualifier, parameters)
}
