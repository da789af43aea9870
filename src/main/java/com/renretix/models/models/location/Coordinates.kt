/*
 * Immutable latitude/longitude pair that Android can pass through a Parcel.
 */
package com.renretix.models.models.location

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Coordinates(val lat: Double, val lng: Double) : Parcelable
