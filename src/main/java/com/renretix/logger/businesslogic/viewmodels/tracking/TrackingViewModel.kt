/*
 * Wires the list view model to the storage's trackings list. Reads get a snapshot copy; cleanData
 * empties only that list.
 */
package com.renretix.logger.businesslogic.viewmodels.tracking

import androidx.lifecycle.LiveData
import com.renretix.logger.businesslogic.entities.EventTracking
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.businesslogic.viewmodels.EventListViewModel

/**
 * The logged tracking events of this run, for their debug screen.
 */
class TrackingViewModel internal constructor(storage: EventMemoryStorage) :
    EventListViewModel<EventTracking>({ storage.snapshot(storage.trackings) }, { storage.clear(storage.trackings) }) {

    // The first read runs the initial load.
    val trackingListLiveData: LiveData<List<EventTracking>>
        get() = listLiveData
}
