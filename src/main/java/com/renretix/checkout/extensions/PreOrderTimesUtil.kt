/*
 * Turns delivery dates into tracking text. Each date becomes "inmediate", a cleaned schedule text
 * or a formatted time range, plus an optional availability flag. A list of dates is joined with "
 * | ", and a null or empty list gives the NOT_SET value.
 */
package com.renretix.checkout.extensions

import com.renretix.checkout.businesslogic.tracking.enums.CheckoutTrackingEnum
import com.renretix.commons.util.extensions.toTime
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.DeliveryDate

// Strips the display decorations from a schedule text, leaving only the time range
private fun String.cleanSchedule(): String =
    this.replace(" ", String.empty())
        .replace("hs", String.empty())
        .replace("Entre", String.empty())
        .replace("y", "-")
        .replace("Retiroalas", String.empty())

/**
 * Equal bounds, including both null, let timeType choose the text. A null to gives only the from
 * time. Otherwise the text is "from - to", and a null from leaves just " - to".
 */
fun DeliveryDate.getDeliveryTimeTrackingString(): String =
    if (to == from) {
        when (timeType) {
            DeliveryDate.TimeType.AS_SOON_AS_POSIBLE -> "inmediate"
            null -> scheduleToShow.cleanSchedule()
            else -> String.empty()
        }
    } else {
        (if (to == null) from?.toTime() else "${from?.toTime() ?: ""} - ${to?.toTime()}") ?: String.empty()
    }

fun List<DeliveryDate?>?.mapToTrackingString(): String {
    // A negative order adds nothing, 0 adds ", false" and any positive value adds ", true".
    val orderTracking: (Int) -> String = { order ->
        if (order >= 0) ", ${order > 0}" else String.empty()
    }
    return if (this.isNullOrEmpty()) {
        CheckoutTrackingEnum.NOT_SET.value
    } else {
        joinToString(" | ") { date ->
            if (date != null) {
                date.getDeliveryTimeTrackingString() + orderTracking(date.orderAvailable)
            } else {
                // Null entries still take a slot, so [a, null] yields "a |" with an empty tail.
                String.empty()
            }
        }
    }
}
