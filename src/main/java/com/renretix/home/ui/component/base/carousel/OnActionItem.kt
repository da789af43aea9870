package com.renretix.home.ui.component.base.carousel

/** A carousel item that tells what to do when it is used. */
interface OnActionItem<T> {
    fun setOnAction(onAction: (T) -> Unit)
}
