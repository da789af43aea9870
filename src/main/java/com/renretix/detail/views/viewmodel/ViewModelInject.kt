package com.renretix.detail.views.viewmodel

/**
 * A renderer or adapter that is handed the view-model provider of its screen before it binds.
 */
interface ViewModelInject<T> {
    fun initViewModel(viewModelSupport: T)
}
