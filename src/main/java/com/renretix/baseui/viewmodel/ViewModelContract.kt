package com.renretix.baseui.viewmodel

import com.renretix.baseui.deprecated.interfaces.ContextWrapperI

/**
 * What CycleViewModel does to its screen along the screen's lifecycle.
 */
interface ViewModelContract : BaseViewModelContract {
    fun updateLocale(contextWrapper: ContextWrapperI)

    fun registerInAppMessageManager()

    fun unregisterInAppMessageManager()

    fun closeSession()
}
