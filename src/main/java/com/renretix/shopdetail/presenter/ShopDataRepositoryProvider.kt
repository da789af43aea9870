/*
 * Exposes the ShopDataRepository from the component's Koin container through a () -> Any function
 * object.
 */
package com.renretix.shopdetail.presenter

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ShopDataRepositoryProvider(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null,
) : () -> Any {
    /**
     * The qualifier and parameters default to null, which gives a plain type lookup; the typed
     * result is widened to Any.
     */
    override fun invoke(): Any = component.getKoin().get<ShopDataRepository>(
        qualifier = qualifier,
        parameters = parameters,
    )
}
