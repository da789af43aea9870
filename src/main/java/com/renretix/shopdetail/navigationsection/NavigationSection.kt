/*
 * A Parcelable record for one navigation section entry, holding the title, type, positions and
 * product count. maxPosition and selected are mutable, so they can change after creation.
 */
package com.renretix.shopdetail.navigationsection

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class NavigationSection(
    val id: Long? = null,
    val positionInNavigationSection: Int,
    val title: String?,
    val position: Int,
    var maxPosition: Int = 0,
    var selected: Boolean = false,
    val type: NavigationSectionType,
    val totalProducts: Int
) : Parcelable
