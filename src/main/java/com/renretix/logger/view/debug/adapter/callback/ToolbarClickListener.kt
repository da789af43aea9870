package com.renretix.logger.view.debug.adapter.callback

/** The toolbar's clean action: empties the screen's log. */
interface ToolbarClickListener {
    fun onClean()
}
