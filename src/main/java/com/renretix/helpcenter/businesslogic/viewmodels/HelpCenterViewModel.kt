/*
 * Defines the help-center screen's observable contract: a connection state, the fetched URL, and a
 * call that requests the URL for an optional order.
 */
package com.renretix.helpcenter.businesslogic.viewmodels

import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel

abstract class HelpCenterViewModel : BaseViewModel() {
    abstract val state: MutableLiveData<State>
    abstract val url: MutableLiveData<String?>

    abstract fun getHelpCenterUrl(orderId: Long?)

    enum class State {
        SUCCESSFUL_CONNECT, CONNECTION_FAIL
    }
}
