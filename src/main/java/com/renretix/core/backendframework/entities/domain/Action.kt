/*
 * Defines a parcelable action that pairs an action type and a target URL with the trigger that
 * fires it.
 */
package com.renretix.core.backendframework.entities.domain

import android.os.Parcelable
import com.renretix.core.backendframework.entities.dtos.ActionType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Action(
    val identifier: ActionType,
    val targetUrl: String,
    val trigger: TriggerType
) : Parcelable
