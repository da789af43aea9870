package com.renretix.detail.entities.ui

/**
 * One step of the free-delivery bar: it moves from the last amount shown to the new one.
 */
data class ProgressStateUiModel(
    val from: Double,
    val to: Double
)
