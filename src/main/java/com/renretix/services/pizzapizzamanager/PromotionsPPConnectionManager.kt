/*
 * Fetches promotions for an optional restaurant id by building a PizzaPizzaInterface request
 * through the shared connection manager, then handing that call and the callback to it for
 * execution.
 */
package com.renretix.services.pizzapizzamanager

import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class PromotionsPPConnectionManager(private val connectionManager: ConnectionManager<PizzaPizzaPromotionResult, PizzaPizzaInterface>) {

    fun getPromotions(
        restoId: Long?,
        callback: ConnectionCallback<PizzaPizzaPromotionResult>
    ): Disposable {
        val ppi: PizzaPizzaInterface = connectionManager.createRequest<PizzaPizzaInterface>(PizzaPizzaInterface::class.java)
        // The Disposable comes back from executeService, and a null restoId is passed through
        // unchanged.
        return connectionManager.executeService(ppi.getPromotions(restoId), callback)
    }
}
