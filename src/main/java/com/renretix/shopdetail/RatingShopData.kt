/*
 * Parcelable bundle of a shop's general score, three category ratings and count of valid reviews.
 */
package com.renretix.shopdetail

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RatingShopData(
    val generalScore: Double,
    val foodRating: Double,
    val serviceRating: Double,
    val speedRating: Double,
    val validReviewsCount: Int
) : Parcelable
