package com.renretix.models.utils

import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.PizzaPizzaPromotion
import java.util.Calendar

/**
 * The rules of the Pizza Pizza chain's shops: which shops they are, their pizzas by halves, the
 * days their promotions' schedules name and the 2x1 promotion applied to a cart.
 */
class PizzaPizzaHelper private constructor() {

    fun isPizzaPizza(shopName: String?): Boolean = shopName?.contains(PIZZA_PIZZA) == true

    /**
     * A Pizza Pizza specialty sold by halves: one of its options picks the halves.
     */
    fun isEspecialidadPorMitad(shop: Shop?, session: Session?, menuProduct: MenuProduct?): Boolean =
        isPizzaPizza(shop?.name) && menuProduct?.options.orEmpty().any { it.name?.contains(HALF, ignoreCase = true) == true }

    /**
     * The Calendar day of a schedule's day name (Spanish or English, "Lun", "Monday"...), with
     * Sunday as 8 so that it follows Saturday; -1 when it names no day.
     */
    fun dayMapped(day: String): Int {
        val key = day.trim().lowercase().take(2)
        return DAYS[key] ?: -1
    }

    /**
     * Applies the promotions in force when the cart was started (its day and HHmm hour) to its
     * products: under a 2x1 for this kind of order (pick-up or delivery), every second unit of a
     * product is free.
     */
    fun applyPromo(isPickUp: Boolean, products: List<MenuProduct>, promotions: List<PizzaPizzaPromotion>?, dayOfWeek: Int, hour: Int) {
        val twoForOne = promotions.orEmpty().any {
            it.name == TWO_FOR_ONE && appliesTo(it.dispatch, isPickUp) && isInForce(it.schedule, dayOfWeek, hour)
        }
        if (!twoForOne) return
        products.groupBy { it.id }.values.forEach { units ->
            units.forEachIndexed { index, product -> if (index % 2 == 1) product.price = 0.0 }
        }
    }

    private fun appliesTo(dispatch: String, isPickUp: Boolean): Boolean = when (dispatch.lowercase()) {
        DISPATCH_BOTH, "" -> true
        DISPATCH_PICK_UP -> isPickUp
        else -> !isPickUp
    }

    /**
     * A schedule reads "DAY-DAY HHmm-HHmm"; one without hours holds all day, an empty one always.
     */
    private fun isInForce(schedule: String, dayOfWeek: Int, hour: Int): Boolean {
        if (schedule.isBlank()) return true
        val parts = schedule.trim().split(" ")
        val days = parts[0].replace(":", "").split("-")
        val today = if (dayOfWeek == Calendar.SUNDAY) SUNDAY_LAST else dayOfWeek
        val first = dayMapped(days[0])
        val last = dayMapped(days.getOrElse(1) { days[0] })
        if (first != -1 && last != -1 && (today < first || today > last)) return false
        val hours = parts.getOrNull(1)?.split("-") ?: return true
        val from = hours[0].toIntOrNull() ?: return true
        val to = hours.getOrNull(1)?.toIntOrNull() ?: return true
        return hour in from..to
    }

    companion object {
        private const val PIZZA_PIZZA = "PizzaPizza"
        private const val HALF = "mitad"
        private const val TWO_FOR_ONE = "2x1"
        private const val DISPATCH_BOTH = "both"
        private const val DISPATCH_PICK_UP = "pickup"
        private const val SUNDAY_LAST = 8
        private val DAYS = mapOf(
            "lu" to Calendar.MONDAY, "mo" to Calendar.MONDAY,
            "ma" to Calendar.TUESDAY, "tu" to Calendar.TUESDAY,
            "mi" to Calendar.WEDNESDAY, "we" to Calendar.WEDNESDAY,
            "ju" to Calendar.THURSDAY, "th" to Calendar.THURSDAY,
            "vi" to Calendar.FRIDAY, "fr" to Calendar.FRIDAY,
            "sá" to Calendar.SATURDAY, "sa" to Calendar.SATURDAY,
            "do" to SUNDAY_LAST, "su" to SUNDAY_LAST
        )
        private val helper = PizzaPizzaHelper()

        @JvmStatic
        fun getPizzaPizzaHelper(): PizzaPizzaHelper = helper
    }
}
