package com.renretix.shopdetail.persuasion

import androidx.annotation.DrawableRes
import com.renretix.R

/**
 * The rating a persuasion message is about, with the icon shown beside it.
 */
enum class PersuasionType(@DrawableRes val image: Int) {
    FOOD(R.drawable.ic_persuasion_food),
    SERVICE(R.drawable.ic_persuasion_service),
    SPEED(R.drawable.ic_persuasion_speed)
}
