package com.renretix.models.state

import com.renretix.models.models.shopping.CurrentState

/**
 * Reads the app's current state.
 */
interface CurrentStateRepository {
    val currentState: CurrentState
}
