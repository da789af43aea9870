/*
 * Non-open bus event carrying a url string and an optional title defaulting to null.
 */
package com.renretix.core.backendframework.bus

class WebviewEvent(
    val url: String,
    val title: String? = null
) : ComponentEvent()
