/*
 * Wires the list view model to the storage's performanceTraces list. Reads get a snapshot copy;
 * cleanData empties only that list.
 */
package com.renretix.logger.businesslogic.viewmodels.performance

import androidx.lifecycle.LiveData
import com.renretix.logger.businesslogic.entities.EventPerformanceTrace
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.businesslogic.viewmodels.EventListViewModel

/**
 * The logged performance traces of this run, for their debug screen.
 */
class PerformanceTraceViewModel internal constructor(storage: EventMemoryStorage) :
    EventListViewModel<EventPerformanceTrace>({ storage.snapshot(storage.performanceTraces) }, { storage.clear(storage.performanceTraces) }) {

    // The first read runs the initial load.
    val performanceListLiveData: LiveData<List<EventPerformanceTrace>>
        get() = listLiveData
}
