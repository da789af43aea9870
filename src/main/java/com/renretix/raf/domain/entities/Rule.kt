/*
 * Parcelable key and text pair, so a Rule can travel in Android Bundles and Intents.
 */
package com.renretix.raf.domain.entities

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Rule(
    val key: String,
    val text: String
) : Parcelable
