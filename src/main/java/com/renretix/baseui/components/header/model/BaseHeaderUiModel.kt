package com.renretix.baseui.components.header.model

/**
 * What a header (BaseHeaderLayout) shows: its title (in the toolbar while collapsed), whether its
 * menu hides while collapsed, and whether the title shows in the collapsing layout itself.
 */
abstract class BaseHeaderUiModel {
    open val title: String? = null
    open val autoHideMenu: Boolean = false
    open val withCollapsingTitle: Boolean = false
}
