/*
 * Reaches the Pizza Pizza menu and product calls through one connection manager. getMenu hands its
 * call to executeService with a callback and returns the Disposable. getProduct waits on
 * blockingFirst and returns the value itself, so an error from the call is thrown to its caller.
 */
package com.renretix.services.pizzapizzamanager

import com.renretix.models.results.PizzaPizzaMenuResult
import com.renretix.models.results.PizzaPizzaProductResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class MenuPPConnectionManager(private val connectionManager: ConnectionManager<PizzaPizzaMenuResult, PizzaPizzaInterface>) {

    fun getMenu(restoId: Long, callback: ConnectionCallback<PizzaPizzaMenuResult>): Disposable {
        val ppi: PizzaPizzaInterface = connectionManager.createRequest(PizzaPizzaInterface::class.java)
        // restoId goes out as the restaurantId query parameter.
        return connectionManager.executeService(ppi.getMenu(restoId), callback)
    }

    /**
     * A Pizza Pizza product with its options, waited for on the calling (background) thread.
     */
    fun getProduct(productId: Long): PizzaPizzaProductResult =
        connectionManager.createRequest(PizzaPizzaInterface::class.java).getProduct(productId).blockingFirst()
}
