/*
 * Builds a filter dialog from groups of check boxes and returns one criterion for each group that
 * isn't all checked. Callers set the lists, the current filters and the listener before showing
 * it. onCreateDialog then creates the layout, adds the module group, the session group and any
 * subclass groups, and on apply passes the collected criteria to filterListener.
 */
package com.renretix.logger.view.debug.filter

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.entities.Session
import com.renretix.logger.businesslogic.filter.EventCriteria
import com.renretix.logger.businesslogic.filter.ModuleCriteria
import com.renretix.logger.businesslogic.filter.SessionCriteria
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Filters a log screen by the modules and the sessions (app runs) its events came from: one check
 * box each, checked as the [actualFilters] leave them. A group left all checked filters nothing.
 */
open class BaseFilterDialog : DialogFragment() {

    /**
     * These fields are read only in onCreateDialog, so changes made after the dialog is built
     * don't show.
     */
    var modulesList: List<String> = listOf()
    var sessionsList: List<Session> = listOf()
    var actualFilters: List<EventCriteria<Event>> = listOf()
    var filterListener: ApplyFilterListener? = null

    private val dateFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm:ss", Locale.getDefault())

    /** A titled group of check boxes; [criteria] turns the checked values into a filter. */
    protected inner class Group<V>(
        title: Int,
        val values: List<V>,
        label: (V) -> String,
        checked: (V) -> Boolean,
        private val criteria: (List<V>) -> EventCriteria<Event>
    ) {
        // One box per value, in the same order, so an index links each box to its value.
        private val boxes: List<CheckBox>

        // The group adds its title and boxes to container while it is built, so container must
        // exist first; groups appear in the order they are built.
        init {
            container.addView(TextView(requireContext()).apply { setText(title) })
            boxes = values.map { value ->
                CheckBox(requireContext()).apply {
                    text = label(value)
                    isChecked = checked(value)
                    container.addView(this)
                }
            }
        }

        fun criteria(): EventCriteria<Event>? {
            // With values a, b, c and only a and c checked, chosen is [a, c] and the group yields
            // criteria([a, c]); with none checked it yields a criterion over an empty list.
            val chosen = values.filterIndexed { index, _ -> boxes[index].isChecked }
            return if (chosen.size == values.size) null else criteria(chosen)
        }
    }

    protected lateinit var container: LinearLayout
    private val groups = mutableListOf<Group<*>>()

    protected fun addGroup(group: Group<*>) {
        groups.add(group)
    }

    /**
     * The first filter of type C among actualFilters, or null when there is none, which leaves its
     * whole group checked.
     */
    protected inline fun <reified C> actual(): C? = actualFilters.filterIsInstance<C>().firstOrNull()

    /** More groups for the screen's own kind of event. */
    protected open fun addOwnGroups() = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        container = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val modules = actual<ModuleCriteria>()
        // A module is checked when there is no module filter yet or when the filter includes it.
        addGroup(Group(R.string.logger_filter_modules, modulesList, { it }, { modules == null || it in modules.modules }, { ModuleCriteria(it) }))
        val sessions = actual<SessionCriteria>()
        addGroup(Group(R.string.logger_filter_sessions, sessionsList, { dateFormat.format(it.sessionDate) }, { sessions == null || it in sessions.sessions }, { SessionCriteria(it) }))
        addOwnGroups()
        // Apply hands over each group's criterion, dropping the null ones, so an empty list means
        // no filter; cancel only closes.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.logger_filter)
            .setView(ScrollView(requireContext()).apply { addView(container) })
            .setPositiveButton(R.string.logger_filter_apply) { _, _ -> filterListener?.onApplyFilter(groups.mapNotNull { it.criteria() }) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
