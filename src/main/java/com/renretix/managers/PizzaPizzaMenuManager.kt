package com.renretix.managers

import com.renretix.models.results.PizzaPizzaMenuResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.pizzapizzamanager.MenuPPConnectionManager
import io.reactivex.disposables.Disposable

/**
 * Asks a Pizza Pizza shop's menu, and reads the menu's bus events (a quick order added to or
 * deleted from the menu) out of what the app's bus carries.
 */
class PizzaPizzaMenuManager(private val connectionManager: MenuPPConnectionManager) {

    private val rxBusEvents = mutableListOf<MenuEvent>()

    fun invokeMenu(restaurantId: Long, callback: MenuPPRetrieveCallback): Disposable =
        connectionManager.getMenu(restaurantId, object : ConnectionCallback<PizzaPizzaMenuResult> {
            override fun serviceDidSuccess(result: PizzaPizzaMenuResult) {
                callback.menuPPRetrieveDidSuccess(result)
            }

            override fun serviceDidFail(connectionError: ConnectionError) {
                callback.menuPPRetrieveDidFail(connectionError)
            }
        })

    /**
     * The menu event a bus event is; anything else is one of TYPE_NONE. The events read are kept
     * until clearRxBusEvents.
     */
    fun getEvent(event: Any?): MenuEvent = ((event as? MenuEvent) ?: MenuEvent(TYPE_NONE)).also { rxBusEvents.add(it) }

    fun clearRxBusEvents() {
        rxBusEvents.clear()
    }

    /**
     * A menu event of the bus: eventType is one of the TYPE_ constants.
     */
    class MenuEvent(val eventType: Int)

    interface MenuPPRetrieveCallback {
        fun menuPPRetrieveDidSuccess(menuByRestaurantIDResult: PizzaPizzaMenuResult)
        fun menuPPRetrieveDidFail(error: ConnectionError)
    }

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_QO_INSTANCE_ADDED = 1
        const val TYPE_QO_INSTANCE_DELETED = 2
    }
}
