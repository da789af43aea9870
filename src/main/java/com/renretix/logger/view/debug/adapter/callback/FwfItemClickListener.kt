package com.renretix.logger.view.debug.adapter.callback

import com.renretix.logger.businesslogic.entities.EventFwf

/** A tap on a logged flag answer. */
interface FwfItemClickListener {
    fun onItemClick(eventFwf: EventFwf)
}
