/*
 * Hands edited names to whoever is collecting them at that moment, in memory only.
 */
package com.renretix.my_account.info.name.presentation.publisher

import com.renretix.my_account.info.name.domain.model.Names
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class FlowEditedNamePublisher : EditedNamePublisher {
    /**
     * There is no replay and no buffer: emit waits for every current collector, and when there are
     * none the name is dropped.
     */
    private val flow = MutableSharedFlow<Names>()

    override val names: Flow<Names> = flow

    override suspend fun publish(names: Names) {
        flow.emit(names)
    }
}
