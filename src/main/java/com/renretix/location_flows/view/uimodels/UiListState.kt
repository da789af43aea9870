package com.renretix.location_flows.view.uimodels

/**
 * The state of a list a screen shows while it loads.
 */
sealed class UiListState<out T> {
    class Loading<T> : UiListState<T>()
    data class HasData<T>(val data: List<T>) : UiListState<T>()
    class NoData<T> : UiListState<T>()
    class Error<T>(val throwable: Throwable? = null) : UiListState<T>()
}
