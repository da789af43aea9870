package com.renretix.managers

import com.renretix.models.models.shopping.Shop

/**
 * Puts a shop's opening slots in week order (by day, then by start time), as the shop detail shows
 * them; a shop without slots is left as it is.
 */
class RestaurantHoursAndScheduleManager {

    fun calculateHoursAndSchedule(shop: Shop) {
        shop.restaurantSchedule?.sortWith(compareBy({ it.day }, { it.start }))
    }
}
