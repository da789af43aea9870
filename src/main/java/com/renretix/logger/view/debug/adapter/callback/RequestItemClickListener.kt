package com.renretix.logger.view.debug.adapter.callback

import com.renretix.logger.businesslogic.entities.EventRequest

/** A tap on a logged request. */
interface RequestItemClickListener {
    fun onItemClick(data: EventRequest)
}
