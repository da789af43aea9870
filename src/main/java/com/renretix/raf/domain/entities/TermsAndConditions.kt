/*
 * Parcelable title and description pair that can be passed through Android Bundles.
 */
package com.renretix.raf.domain.entities

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TermsAndConditions (
    val title: String,
    val description: String
) : Parcelable
