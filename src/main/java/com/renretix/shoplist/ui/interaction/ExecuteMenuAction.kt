package com.renretix.shoplist.ui.interaction

import com.renretix.command.Command

/**
 * Runs the action of a side-menu entry once the menu has been told to close.
 */
class ExecuteMenuAction {
    fun execute(command: Command) {
        command.execute()
    }
}
