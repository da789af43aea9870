package com.renretix.utils

import android.content.Context
import com.renretix.R
import com.renretix.models.utils.Pair

/**
 * Texts about when a closed shop opens.
 */
object CalendarUtil {

    /**
     * The two lines of a shop's "opens later" banner: the opening time (from [hours], the hour
     * and the minutes of the next opening) and whether the user can order now for then.
     */
    @JvmStatic
    fun closeHeaderText(context: Context, isPreorderRestaurant: Boolean, hours: Array<String>): Pair<String, String> {
        val opening = context.getString(R.string.opens_later, hours.getOrElse(0) { "" }, hours.getOrElse(1) { "00" })
        val action = context.getString(
            if (isPreorderRestaurant) R.string.shop_opens_later_preorder else R.string.shop_opens_later_no_preorder
        )
        return Pair(opening, action)
    }
}
