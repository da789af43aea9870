package com.renretix.baseui.components.header.action

/**
 * What the screen holding a header does when its navigation icon is tapped.
 */
interface HeaderAction {
    fun onNavigationClick()
}
