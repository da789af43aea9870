/*
 * Holds the CurrentState it is built with, and each read returns that same instance.
 */
package com.renretix.models.state.datasource

import com.renretix.models.models.shopping.CurrentState

class CurrentStateDataSourceImpl(override val currentState: CurrentState) : CurrentStateDataSource
