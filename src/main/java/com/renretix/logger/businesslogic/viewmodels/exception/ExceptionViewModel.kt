/*
 * Wires the list view model to the storage's exceptions list. Reads get a snapshot copy, and
 * cleanData empties only that list.
 */
package com.renretix.logger.businesslogic.viewmodels.exception

import androidx.lifecycle.LiveData
import com.renretix.logger.businesslogic.entities.EventException
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.businesslogic.viewmodels.EventListViewModel

/**
 * The logged exceptions of this run, for their debug screen.
 */
class ExceptionViewModel internal constructor(storage: EventMemoryStorage) :
    EventListViewModel<EventException>({ storage.snapshot(storage.exceptions) }, { storage.clear(storage.exceptions) }) {

    // The first read runs the initial load.
    val exceptionsListLiveData: LiveData<List<EventException>>
        get() = listLiveData
}
