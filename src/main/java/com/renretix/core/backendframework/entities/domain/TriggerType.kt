/*
 * Parcelable trigger kinds for actions; click is the only one defined.
 */
package com.renretix.core.backendframework.entities.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class TriggerType : Parcelable {
    CLICK
}
