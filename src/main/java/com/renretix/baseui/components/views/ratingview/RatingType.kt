/*
 * Maps a numeric rating to one of five visual buckets, each carrying a text color, a background
 * color and a text style resource. getRatingType tests the bands from the top down and falls back
 * to RATING_NO_SET.
 */
package com.renretix.baseui.components.views.ratingview

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

import com.renretix.baseui.R

enum class RatingType(
    @ColorRes val textColor: Int,
    @ColorRes val backgroundColor: Int,
    @StyleRes val textStyle: Int
) {
    RATING_A(R.color.rating_a_foreground, R.color.rating_a_background, R.style.RatingsShoplistA),
    RATING_B(R.color.rating_b_foreground, R.color.rating_b_background, R.style.RatingsShoplistB),
    RATING_C(R.color.rating_c_foreground, R.color.rating_c_background, R.style.RatingsShoplistC),
    RATING_D(R.color.rating_d_foreground, R.color.rating_d_background, R.style.RatingsShoplistD),
    RATING_NO_SET(
        R.color.night_blue_30,
        R.color.night_blue_02,
        R.style.StyleNoRatings
    );

    companion object {
        /**
         * RatingUtils.getStyle passes a value already rounded to one decimal, so these boundaries
         * compare against the displayed number.
         */
        fun getRatingType(ratingValue: Double): RatingType = when {
            isRatingA(ratingValue) -> RATING_A
            isRatingB(ratingValue) -> RATING_B
            isRatingC(ratingValue) -> RATING_C
            isRatingD(ratingValue) -> RATING_D
            else -> RATING_NO_SET
        }

        private fun isRatingA(value: Double): Boolean = value >= 4.7

        private fun isRatingB(value: Double): Boolean = value >= 4.2 && value < 4.7

        private fun isRatingC(value: Double): Boolean = value >= 3.8 && value < 4.2

        /**
         * The bands are contiguous: 3.8 goes to C, 4.2 to B and 4.7 to A. Zero, negative values
         * and NaN match no band and become RATING_NO_SET.
         */
        private fun isRatingD(value: Double): Boolean = value > 0 && value < 3.8
    }
}
