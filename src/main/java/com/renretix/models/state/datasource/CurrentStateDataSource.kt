package com.renretix.models.state.datasource

import com.renretix.models.models.shopping.CurrentState

/**
 * Where the app's current state (the flags and choices of this run) is kept.
 */
interface CurrentStateDataSource {
    val currentState: CurrentState
}
