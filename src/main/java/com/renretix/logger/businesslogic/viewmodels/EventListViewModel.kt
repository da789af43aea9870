/*
 * load() rebuilds the list on demand: on the first read of listLiveData and on every search,
 * filter or clean call. It takes a fresh copy from events, publishes modules and sessions, then
 * the narrowed list. Filters apply in the order given, each to the previous result.
 * LiveData.setValue requires the main thread, so these calls belong there.
 */
package com.renretix.logger.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.entities.Session
import com.renretix.logger.businesslogic.filter.EventCriteria

/**
 * A log screen's list: the stored events of one kind, newest first, narrowed by the searched text
 * (in the name; unnamed events stay) and the chosen filters; and the modules and sessions to
 * filter by.
 */
abstract class EventListViewModel<T : Event>(
    private val events: () -> List<T>,
    private val clear: () -> Unit
) : ViewModel() {

    private val list = MutableLiveData<List<T>>()
    private val modules = MutableLiveData<List<String>>()
    private val sessions = MutableLiveData<List<Session>>()
    private var text: String? = null
    private var filters: List<EventCriteria<Event>> = emptyList()

    val modulesListLiveData: LiveData<List<String>> = modules
    val sessionsListLiveData: LiveData<List<Session>> = sessions

    protected val listLiveData: LiveData<List<T>>
        get() {
            // Null only before the first load. Later reads return the last list, so new events
            // show only after a search, filter or clean call.
            if (list.value == null) load()
            return list
        }

    fun searchByText(text: String?) {
        this.text = text
        load()
    }

    fun applyFilters(filters: List<EventCriteria<Event>>) {
        this.filters = filters
        load()
    }

    fun cleanData() {
        // Clear runs before load so the reload shows the emptied store.
        clear()
        load()
    }

    private fun load() {
        val all = events()
        // Taken from all events, not the shown ones, so the filter choices do not shrink as
        // filters apply. distinct() keeps first-seen order.
        modules.value = all.mapNotNull { it.module }.distinct()
        sessions.value = all.mapNotNull { it.session }.distinct()
        var shown: List<Event> = all.asReversed()
        // Null or empty text skips the search.
        text?.takeIf { it.isNotEmpty() }?.let { query ->
            shown = shown.filter { it.containsName(query) }
        }
        filters.forEach { shown = it.meetCriteria(shown) }
        @Suppress("UNCHECKED_CAST")
        list.value = shown as List<T>
    }
}
