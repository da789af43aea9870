package com.renretix.baseui.components.rendereradapter

import android.view.View

/**
 * The header RendererAdapter keeps before its items: the view the screen hands in, if any.
 */
class HeaderUiModel {
    var getLayout: (() -> View?)? = null
}
