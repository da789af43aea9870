package com.renretix.location_flows.view.uimodels

/**
 * The state of a screen that loads its data.
 */
sealed class UiState {
    object Loading : UiState()
    object HasData : UiState()
    object NoData : UiState()
    class Error(val throwable: Throwable? = null) : UiState()
}
