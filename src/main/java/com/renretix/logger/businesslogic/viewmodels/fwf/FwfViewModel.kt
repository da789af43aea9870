package com.renretix.logger.businesslogic.viewmodels.fwf

import androidx.lifecycle.LiveData
import com.renretix.logger.businesslogic.entities.EventFwf
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.businesslogic.viewmodels.EventListViewModel

/**
 * The logged feature flag answers of this run, for their debug screen.
 */
class FwfViewModel internal constructor(storage: EventMemoryStorage) :
    EventListViewModel<EventFwf>({ storage.snapshot(storage.fwfs) }, { storage.clear(storage.fwfs) }) {

    val fwfListLiveData: LiveData<List<EventFwf>>
        get() = listLiveData
}
