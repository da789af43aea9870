/*
 * Wraps a list of business type strings so it can travel as a Parcelable intent extra.
 */
package com.renretix.search.suggestions.presentation.view

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RawBusinessTypes(val types: List<String>) : Parcelable
