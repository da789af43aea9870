/*
 * Keeps the module, session and filter lists that a logger screen has received and passes them to
 * a filter dialog. showDialog hands over the lists held at the moment it is called, so lists that
 * arrive later do not reach a dialog that is already open.
 */
package com.renretix.logger.view.debug

import androidx.databinding.ViewDataBinding
import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.entities.Session
import com.renretix.logger.businesslogic.filter.EventCriteria
import com.renretix.logger.commons.view.BindingFragment
import com.renretix.logger.view.debug.filter.ApplyFilterListener
import com.renretix.logger.view.debug.filter.BaseFilterDialog

abstract class BaseLoggerFragment<B : ViewDataBinding> : BindingFragment<B>(), ApplyFilterListener {

    open var modulesList: List<String> = listOf()
    open var sessionsList: List<Session> = listOf()
    open var filterList: List<EventCriteria<Event>> = listOf()


    open fun onGetModulesList(list: List<String>) {
        modulesList = list
    }

    open fun onGetSessionsList(list: List<Session>) {
        sessionsList = list
    }

    open fun showDialog(dialog: BaseFilterDialog) {
        dialog.modulesList = modulesList
        dialog.sessionsList = sessionsList
        dialog.actualFilters = filterList
        // The fragment registers itself as the dialog's ApplyFilterListener, so the filter dialog
        // reports its results back through this fragment.
        dialog.filterListener = this
        dialog.show(childFragmentManager, "BaseDialogFilter")
    }

}
