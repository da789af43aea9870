package com.renretix.services.pizzapizzamanager

import com.renretix.models.results.PizzaPizzaMenuResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class MenuPPConnectionManager(private val connectionManager: ConnectionManager<PizzaPizzaMenuResult, PizzaPizzaInterface>) {

    fun getMenu(restoId: Long, callback: ConnectionCallback<PizzaPizzaMenuResult>): Disposable {
        val ppi: PizzaPizzaInterface = connectionManager.createRequest(PizzaPizzaInterface::class.java)
        return connectionManager.executeService(ppi.getMenu(restoId), callback)
    }
}
