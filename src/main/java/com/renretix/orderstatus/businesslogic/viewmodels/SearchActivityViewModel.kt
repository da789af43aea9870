/*
 * Holds the order-id text typed on a search screen and turns it into navigation. checkOrder parses
 * that text and passes the id to openOrderStatus, or calls onError. The four callbacks are
 * lateinit, so the host must assign them before checkOrder, closeKeyBoard or getFlags runs, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

import androidx.databinding.ObservableField
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.extensions.empty
import com.renretix.orderstatus.utils.enums.OrderStatusFlag
import org.koin.core.inject

class SearchActivityViewModel : BaseViewModel(){

    private val fwfExecutor: FwfExecutor by inject()

    var orderId: ObservableField<String> = ObservableField(String.empty())

    lateinit var openOrderStatus : (Long) -> Unit
    lateinit var finishSplash: () -> Unit
    lateinit var closeKeyBoard: () -> Unit
    lateinit var onError: () -> Unit

    fun checkOrder(){
        if(orderId.get().isNullOrEmpty()) {
            onError()
        }
        else {
            // Null or empty input was rejected above; any other text that is not a valid Long
            // is reported through onError.
            val id = orderId.get()?.toLongOrNull()
            if (id == null) onError() else openOrderStatus(id)
        }
    }

    fun closeKeyBoard(){
        closeKeyBoard.invoke()
    }

    fun getFlags() {
        // finishSplash is called only from the after block given to getFeatures, and never
        // directly here. The single flag request has an empty handler and trackResponse = false.
        fwfExecutor.getFeatures(true) {
            get(OrderStatusFlag.AND_REDISE_OMAPA.value, trackResponse = false) {}
            after { finishSplash() }
        }
    }
}
