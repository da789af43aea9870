/*
 * Wires the list view model to the storage's requests list. Reads get a snapshot copy; cleanData
 * empties only that list.
 */
package com.renretix.logger.businesslogic.viewmodels.request

import androidx.lifecycle.LiveData
import com.renretix.logger.businesslogic.entities.EventRequest
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.businesslogic.viewmodels.EventListViewModel

/**
 * The logged requests of this run, for their debug screen.
 */
class RequestViewModel internal constructor(storage: EventMemoryStorage) :
    EventListViewModel<EventRequest>({ storage.snapshot(storage.requests) }, { storage.clear(storage.requests) }) {

    // The first read runs the initial load.
    val requestListLiveData: LiveData<List<EventRequest>>
        get() = listLiveData
}
