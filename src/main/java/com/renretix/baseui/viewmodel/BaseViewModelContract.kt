package com.renretix.baseui.viewmodel

import com.renretix.baseui.deprecated.interfaces.ViewModelSupport

/**
 * A screen that hands out its view models, wired to its loader and navigation.
 */
interface BaseViewModelContract : ViewModelSupport {
    fun <T : BaseViewModel> getViewModel(modelClazz: Class<T>): T

    fun <T : BaseViewModel> getSharedViewModel(classViewModel: Class<T>): T

    fun processUnavailableError()
}
