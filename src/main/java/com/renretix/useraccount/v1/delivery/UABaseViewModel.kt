package com.renretix.useraccount.v1.delivery

import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel

/**
 * Base of the account view models: besides the navigation and loader of [BaseViewModel], it
 * publishes whether a request is running ([state]) and the outcome of sending a verification code
 * ([status]), which UABaseMVVMActivity observes.
 */
open class UABaseViewModel : BaseViewModel() {

    val state: MutableLiveData<State> = MutableLiveData()

    val status: MutableLiveData<Status> = MutableLiveData()

    /**
     * Told by the screen once it is shown; a view model that reports the screen overrides it.
     */
    open fun sendScreenOpenedTracking() {
    }

    data class State(val isLoading: Boolean)

    enum class Status {
        VERIFICATION_CODE_SENT,
        VERIFICATION_CODE_FAILED_TO_SEND
    }
}
