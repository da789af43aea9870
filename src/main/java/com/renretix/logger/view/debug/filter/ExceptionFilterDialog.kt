/*
 * Adds an exception type group below the module and session groups.
 */
package com.renretix.logger.view.debug.filter

import com.renretix.logger.R
import com.renretix.logger.businesslogic.filter.ExceptionTypeCriteria
import com.renretix.logger.businesslogic.storage.entity.ExceptionType

/** The exception screen's filters: also by handled, unhandled or strict mode. */
internal class ExceptionFilterDialog : BaseFilterDialog() {
    override fun addOwnGroups() {
        val types = actual<ExceptionTypeCriteria>()
        // One box per ExceptionType, labelled by its value; each is checked unless the current
        // type filter leaves it out.
        addGroup(Group(R.string.logger_filter_types, ExceptionType.values().toList(), { it.value }, { types == null || it in types.types }, { ExceptionTypeCriteria(it) }))
    }
}
