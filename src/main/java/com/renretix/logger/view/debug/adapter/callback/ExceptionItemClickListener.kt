package com.renretix.logger.view.debug.adapter.callback

import com.renretix.logger.businesslogic.entities.EventException

/** A tap on a logged exception. */
interface ExceptionItemClickListener {
    fun onItemClick(eventException: EventException)
}
