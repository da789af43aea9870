@file:JvmName("RequestKt")

package com.renretix.baseui.imageloader

/**
 * Sets the data, applies the builder settings, then starts the load.
 */
fun <T> Request.load(item: T,
                     builder: LoadRequestBuilder.() -> Unit = {}) {
    data(item)
        .build(builder)
    // Starts the load on this request, not on the one returned by build
    load()
}
