package com.renretix.logger.view.debug.filter

import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.filter.EventCriteria

/** Gets the filters chosen in a filter dialog. */
interface ApplyFilterListener {
    fun onApplyFilter(filterList: List<EventCriteria<Event>>)
}
