/*
 * Passes the data source's current state through; the getter asks the source on each access rather
 * than storing it.
 */
package com.renretix.models.state

import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.state.datasource.CurrentStateDataSource

class CurrentStateRepositoryImpl(private val dataSource: CurrentStateDataSource) : CurrentStateRepository {
    override val currentState: CurrentState
        get() = dataSource.currentState
}
