/*
 * Holds a single time value as a Long.
 */
package com.renretix.joker.view.uimodels

data class JokerAlarmModel(
    val time: Long
)
