/*
 * A parcelable, serializable date range; both ends default to now, and the end may be null.
 */
package com.renretix.checkout.businesslogic.tracking

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable
import java.util.Date

@Parcelize
data class IntervalDate(
    val from: Date = Date(),
    val to: Date? = Date()
) : Parcelable, Serializable
