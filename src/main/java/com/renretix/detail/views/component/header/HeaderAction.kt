package com.renretix.detail.views.component.header

/**
 * What a shop header reports: a toolbar item (back, share, favourite, information) was tapped.
 */
interface HeaderAction {
    fun onToolbarItemAction(action: ToolbarAction)
}
