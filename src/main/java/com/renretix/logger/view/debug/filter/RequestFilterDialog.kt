/*
 * Adds a request method group below the module and session groups.
 */
package com.renretix.logger.view.debug.filter

import com.renretix.logger.R
import com.renretix.logger.businesslogic.filter.RequestTypeCriteria
import com.renretix.logger.businesslogic.storage.entity.RequestType

/** The request screen's filters: also by the request's method. */
class RequestFilterDialog : BaseFilterDialog() {
    override fun addOwnGroups() {
        val types = actual<RequestTypeCriteria>()
        // One box per RequestType, labelled by its value; each is checked unless the current
        // method filter leaves it out.
        addGroup(Group(R.string.logger_filter_methods, RequestType.values().toList(), { it.value }, { types == null || it in types.types }, { RequestTypeCriteria(it) }))
    }
}
