package com.renretix.baseui.components.rendereradapter

/**
 * An item as RendererAdapter holds it: the view model, whether it still has to animate in, and
 * whether it was added as an extra item at a fixed position.
 */
class RendererItem<T>(
    val viewModel: T,
    var animate: Boolean = true,
    val isExtra: Boolean = false
)
