package com.renretix.presenters.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.di.java.PeyaKoinJavaComponent

/**
 * Carries the Plus offer's navigation from the checkout's header to its screen: code 0 opens the
 * Plus status screen.
 */
class PlusCheckOutViewModel : ViewModel() {

    @JvmField
    val navigationUtils: NavigationCommandI = PeyaKoinJavaComponent.get(NavigationCommandI::class.java)

    private val navigation = MutableLiveData<Any>()

    val navigationEvent: LiveData<Any>
        get() = navigation

    fun goToPlusStatus() {
        navigation.value = NavigationEvent(GO_TO_PLUS_STATUS, null)
    }

    companion object {
        const val GO_TO_PLUS_STATUS = 0
    }
}
