/*
 * Open, subclassable bus event holding a deeplink string and an optional title, null by default.
 */
package com.renretix.core.backendframework.bus

open class NavigateEvent(
    val deeplink: String,
    val title: String? = null
) : ComponentEvent()
