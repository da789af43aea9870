/*
 * Fetches a restaurant's best-selling menu products and passes the outcome to a Callback. execute
 * stores the callback and request values on the task, then asks the menu connection manager for at
 * most MAX products, with the task itself as the ConnectionCallback. Success and failure come back
 * through serviceDidSuccess and serviceDidFail, which forward to the stored callback. execute must
 * run before any response method, since those read the callback it stores.
 */
package com.renretix.shopdetail.api.bestsellers

import com.renretix.presenters.base.Task
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.shopdetail.api.ShopMenuConnectionManager
import io.reactivex.disposables.Disposable

class MenuBestSellersTask(connectionManagerProvider: ConnectionManagerProvider) :
    Task<MenuBestSellersTask.RequestValues, MenuBestSellersTask.Callback>(),
    ConnectionCallback<MenuBestSellersResult> {
    /**
     * Taken from the provider's menuSectionsConnectionManager, which issues the best-sellers
     * request.
     */
    private val connectionManager: ShopMenuConnectionManager =
        connectionManagerProvider.menuSectionsConnectionManager

    override fun execute(requestValues: RequestValues, callback: Callback?): Disposable {
        this.callback = callback
        this.requestValues = requestValues

        // The returned Disposable lets the caller cancel the pending request.
        return connectionManager.getBestSellers(requestValues.restaurantId, MAX, this)
    }

    override fun serviceDidSuccess(result: MenuBestSellersResult) {
        callback.onBestSellersSuccess(result)
    }

    override fun serviceDidFail(connectionError: ConnectionError) {
        callback.onBestSellersFail()
    }

    /**
     * An unavailable service reaches the callback the same way as a failed request (the connection
     * manager hands it to serviceDidFail, as this task is no ConnectionCallbackWrapper).
     */
    fun serviceUnavailable() {
        callback.onBestSellersFail()
    }

    // Interfaces
    interface Callback : Task.TaskCallback {
        /**
         * The result parameter is nullable, so implementations must handle a missing result.
         */
        fun onBestSellersSuccess(result: MenuBestSellersResult?)
        fun onBestSellersFail()
    }

    class RequestValues(internal var restaurantId: Long) : Task.RequestValues() {
    }

    companion object {
        /**
         * Upper bound on the number of best sellers asked for in each request.
         */
        const val MAX = 10
    }
}
