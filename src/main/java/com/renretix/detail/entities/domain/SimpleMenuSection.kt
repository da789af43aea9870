/*
 * Parcelable menu section id, name, tags and age-check flag; all fields default, so it builds
 * without arguments.
 */
package com.renretix.detail.entities.domain

import android.os.Parcelable
import com.renretix.models.extensions.empty
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimpleMenuSection(
    val sectionId: Long = 0,
    val name: String = String.empty(),
    val tags: String = String.empty(),
    val requiresAgeCheck: Boolean = false
) : Parcelable
