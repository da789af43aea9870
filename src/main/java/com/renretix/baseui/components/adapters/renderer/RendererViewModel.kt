package com.renretix.baseui.components.adapters.renderer

/**
 * An item of a RendererAdapter that can name its renderer by a string type when no renderer is
 * registered under its class.
 */
abstract class RendererViewModel {
    open fun getType(): String? = null
}
