package com.renretix.home.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.fwf.businesslogic.executor.FwfExecutor

/**
 * Whether the groceries list shows the shopper message card: the flag is fetched on getFwfValue and
 * its answer posted to shopperMessageFlag.
 */
class ShopperMessageFwfViewModel(private val fwfExecutor: FwfExecutor) : ViewModel() {

    private val flag = MutableLiveData<Boolean>()

    val shopperMessageFlag: LiveData<Boolean>
        get() = flag

    fun getFwfValue() {
        fwfExecutor.getFeature(FLAG_SHOPPER_MESSAGE, false) { flag.postValue(it.isEnabled) }
    }

    private companion object {
        const val FLAG_SHOPPER_MESSAGE = "and-groceries-shopper-message"
    }
}
