package com.renretix.baseui.views

import com.renretix.baseui.viewmodel.BaseViewModel
import kotlin.reflect.KClass

/**
 * A screen that resolves its view models through Koin, wired to its loader and navigation.
 */
interface ViewModelKoinSupport {
    fun <T : BaseViewModel> getViewModelKoin(modelClazz: KClass<T>): T
}
