package com.renretix.detail.views.adapter.viewholder

/** What the second layer's rows report: a category expanded for its sections, or one chosen to be shown. */
interface SecondLayerItemOnClick<T> {
    fun onExpand(position: Int, item: T)
    fun onShow(item: T)
    fun onAgeValidationRequired(item: T)
}
