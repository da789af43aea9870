/*
 * Stateless helpers for the voucher screens, all in a companion object so they are called on the
 * class. They format times and dates in a fixed Spanish (Uruguay) locale and build Spanish display
 * text from coupon discounts, cities and verticals. They also map business-type strings to colors
 * and disabled icons. getCTA decides which action a coupon's call to action takes and, on some
 * branches, writes navigation state into Session and CourierFlows.
 */
package com.renretix.vouchers.delivery.utils

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.models.models.shopping.Shop
import com.renretix.vouchers.R
import com.renretix.vouchers.domain.model.BusinessTypesDatum
import com.renretix.vouchers.domain.model.City
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.CouponHolderValues
import com.renretix.vouchers.domain.tracking.VoucherDetailsTracking
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class UiUtils {
    companion object {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000.
         */
        private const val TWENTY_FOUR_HOURS = 86400000
        /**
         * Four hours in milliseconds: 14,400,000.
         */
        private const val FOUR_HOURS = 3600000 * 4
        /**
         * Every formatter uses this locale, whatever the device locale is.
         */
        private val defaultLocale = Locale("es", "UY")
        /**
         * Replaces the locale's AM/PM markers in the 12-hour pattern.
         */
        private val amPmStrings = arrayOf("a.m.", "p.m.")

        private const val PATTERN_FULL_DATE = "EEE d 'de' MMM yyyy"
        private const val PATTERN_SHORT_DATE = "d 'de' MMMM"
        /**
         * The quoted "hs." is a literal suffix, so 14:05 becomes "14:05hs.".
         */
        private const val PATTERN_24_HOUR = "HH:mm'hs.'"
        private const val PATTERN_12_HOUR = "h:mm a"

        /**
         * Digit grouping with no decimals, rounded half-even; the grouping symbol comes from the
         * device default locale, because DecimalFormat is built from the pattern alone.
         */
        const val PRICE_DECIMAL_FORMAT = "###,##0"

        /**
         * Returns an h:m:s countdown to timestamp, or null once it has passed. Milliseconds are
         * truncated and hours are not capped: 3,725,500 ms ahead gives 3725 s, so s=5, m=2, h=1
         * and "01:02:05". Less than one second in the past truncates to 0 and shows "00:00:00"
         * instead of null.
         */
        fun getDiffFromNow(timestamp: Long): String? {
            val calendar: Calendar = Calendar.getInstance()
            var diff = ((timestamp - calendar.timeInMillis) / 1000).toInt()
            if (diff < 0) return null
            val s: Int = diff % 60
            diff /= 60
            val m: Int = diff % 60
            diff /= 60
            val h: Int = diff

            return "%02d:%02d:%02d".format(h, m, s)
        }

        /**
         * Returns an action code, and the branch order decides ties. Out-of-range wins over every
         * other case, then courier, then named shops, then the generic channel. Only the courier
         * and channel branches have side effects (tracking, openOrigin, Session deep-link fields);
         * the out-of-range and fake-channel branches change nothing.
         */
        fun getCTA(
            coupon: Coupon,
            locationDataRepository: LocationDataRepository,
            voucherDetailTracking: VoucherDetailsTracking? = null,
            courierFlows: CourierFlows,
            session: Session
        ): String = when {
            isOutOfRange(coupon.cities, locationDataRepository) -> "OUT_OF_RANGE_ERROR"
            isCourier(coupon) -> {
                voucherDetailTracking?.sendEventCouponChannelClicked()
                courierFlows.openOrigin = OpenOrigin.VOUCHER_DETAIL.origin
                "GO_TO_COURIER"
            }
            hasFakeChannel(coupon) -> "GO_TO_FAKE_CHANNEL"
            else -> {
                goToRestaurantChannel(session, coupon, voucherDetailTracking)
                "GO_TO_CHANNEL"
            }
        }

        /** A coupon for the courier (send anything) service: its only vertical is COURIER. */
        private fun isCourier(coupon: Coupon): Boolean =
            coupon.businessTypesData?.singleOrNull()?.businessType == "COURIER"

        /** A coupon that names its shops opens a channel of just those shops. */
        private fun hasFakeChannel(coupon: Coupon): Boolean = coupon.restaurants.isNotEmpty()

        /**
         * Exactly one vertical gives that vertical's color. Several verticals, or none without a
         * FREE_SHIPPING discount, fall back to the default red through the empty string. A null
         * vertical list counts as empty.
         */
        fun getVerticalColor(coupon: Coupon): String {
            val verticals = coupon.businessTypesData.orEmpty()

            return when {
                verticals.isNotEmpty() -> {
                    if (verticals.size == 1) {
                        resolveVerticalColor(verticals.first().businessType)
                    } else {
                        resolveVerticalColor(String.empty())
                    }
                }
                coupon.attributes?.discountType == "FREE_SHIPPING" -> resolveVerticalColor("FREE_SHIPPING")
                else -> resolveVerticalColor(String.empty())
            }
        }

        /**
         * Points both channelFromMyData and the deep link at the "cupon" channel and sets a
         * filter-results deep link. It then copies delivery/payment flags and the business type
         * before sending the tracking event.
         */
        private fun goToRestaurantChannel(session: Session, coupon: Coupon, voucherDetailsTracking: VoucherDetailsTracking?) {
            session.channelFromMyData.apply {
                setHasToGoToChannelActivity(true)
                channelSlugName = "cupon"
            }
            session.deepLink.channelSlugName = "cupon"
            session.deepLink.type = DeepLinkType.DEEPLINK_FILTER_RESULTS

            // Without attributes, isOwnDelivery and isOnlinePayment keep whatever values the deep
            // link already held. isOwnDelivery is read from the coupon itself, not from the
            // attributes.
            coupon.attributes?.let {
                session.deepLink.isOwnDelivery = coupon.isOwnDelivery
                session.deepLink.isOnlinePayment = it.isOnlinePayment
            }


            session.setUniqueBusinessType(coupon.businessTypesData)
            voucherDetailsTracking?.sendEventCouponChannelClicked()
        }

        /**
         * A null list or any size other than one clears the business type to the empty string, so
         * no earlier value survives.
         */
        private fun Session.setUniqueBusinessType(businessTypesData: List<BusinessTypesDatum>?) {
            if (businessTypesData?.size == 1) {
                deepLink.businessType = businessTypesData.first().businessType
                return
            }
            deepLink.businessType = String.empty()
        }

        /**
         * Compares year and day of year in the device's default time zone; null is never today.
         */
        fun isToday(timestamp: Long?): Boolean {
            if (timestamp == null) return false

            val today = Calendar.getInstance()
            val expirationDate = Calendar.getInstance()
            expirationDate.timeInMillis = timestamp

            return today.get(Calendar.DAY_OF_YEAR) == expirationDate.get(Calendar.DAY_OF_YEAR) &&
                today.get(Calendar.YEAR) == expirationDate.get(Calendar.YEAR)
        }

        /**
         * A rolling window, not a calendar check. Past timestamps give a negative difference and
         * also return true.
         */
        fun lessThanTwentyFourHours(timestamp: Long?): Boolean {
            if (timestamp == null) return false
            val today = Calendar.getInstance()

            return (timestamp - today.timeInMillis) < TWENTY_FOUR_HOURS
        }

        /**
         * Same rule as the 24-hour check: past timestamps count as within four hours.
         */
        fun lessThanFourHours(timestamp: Long?): Boolean {
            if (timestamp == null) return false
            val today = Calendar.getInstance()

            return (timestamp - today.timeInMillis) < FOUR_HOURS
        }

        /**
         * A coupon with no city list applies everywhere. Otherwise the selected city's id is
         * turned into a string and matched against each city id. With no selected city, Kotlin's
         * toString on null yields "null", which matches no city unless one has that id.
         */
        fun isOutOfRange(cities: List<City>?, locationDataRepository: LocationDataRepository): Boolean {
            val outOfCities = cities.isNullOrEmpty()
            if (outOfCities) return false
            val isOutOfRange = locationDataRepository.selectedCity?.id
            return cities?.find { it.id == isOutOfRange.toString() } == null
        }

        /**
         * Follows the device's 24-hour setting; both branches format in the default time zone. In
         * 12-hour mode the custom markers give, for example, "2:05 p.m.".
         */
        fun getFormattedHour(timestamp: Long, context: Context): String {
            val date = Date(timestamp)
            val formattedDate = if (DateFormat.is24HourFormat(context)) {
                val format = SimpleDateFormat(PATTERN_24_HOUR, defaultLocale)
                format.format(date)
            } else {
                val simbols = DateFormatSymbols(defaultLocale)

                simbols.amPmStrings = amPmStrings
                val format = SimpleDateFormat(PATTERN_12_HOUR, defaultLocale)
                format.dateFormatSymbols = simbols
                format.format(date)
            }

            return formattedDate
        }

        /**
         * Null returns the caller's default, which is empty unless given.
         */
        fun getFormattedDay(timestamp: Long?, default: String = String.empty()): String {
            if (timestamp == null) return default

            val date = Date(timestamp)
            val format = SimpleDateFormat(PATTERN_FULL_DATE, defaultLocale)
            return format.format(date)
        }

        /**
         * Same locale as the full date, but with the full month name and no weekday or year.
         */
        fun getShortFormattedDay(timestamp: Long): String {
            val date = Date(timestamp)
            val format = SimpleDateFormat(PATTERN_SHORT_DATE, defaultLocale)
            return format.format(date)
        }

        /**
         * [A, B, C] drops C, joins "A, B", appends the " y " postfix and then C: "A, B y C". Lists
         * of 0 or more than 3 cities give an empty string.
         */
        fun getCityNames(cities: List<City>): String {
            return when (cities.size) {
                1 -> cities.first().name
                2, 3 -> {
                    cities.dropLast(1).joinToString(
                        separator = ", ",
                        postfix = " y ",
                        transform = { it.name }
                    ) + cities.last().name
                }
                else -> String.empty()
            }
        }

        /**
         * Lists every city joined with " o ", so [A, B] gives "A o B" and there is no upper limit
         * on the count.
         */
        fun getCityNamesForDialog(cities: List<City>): String {
            return when (cities.size) {
                0 -> String.empty()
                1 -> cities.first().name
                else -> cities.dropLast(1).joinToString(
                    separator = ", ",
                    postfix = " o ",
                    transform = { it.name }
                ) + cities.last().name
            }
        }

        /**
         * A missing amount counts as 0. PERCENTAGE 12.5 rounds half-even to "12% OFF". Any other
         * or null type is treated as a fixed amount: currency "$" with 150.0 gives "$150", and a
         * null currency adds no prefix.
         */
        fun getCouponHolderValues(coupon: Coupon): CouponHolderValues {
            val discountAmount = coupon.attributes?.discountAmount ?: 0.0
            when (coupon.attributes?.discountType) {
                "PERCENTAGE" -> {
                    val perc = DecimalFormat(PRICE_DECIMAL_FORMAT).format(discountAmount)
                    return CouponHolderValues(benefitText = "$perc% OFF")
                }
                "FREE_SHIPPING" -> return CouponHolderValues(benefitText = "Envío gratis")
            }

            return discountAmount.let {
                val currency = coupon.currency.orEmpty()
                val price = DecimalFormat(PRICE_DECIMAL_FORMAT).format(discountAmount)
                CouponHolderValues(benefitText = "$currency$price")
            }
        }

        /**
         * Unknown or null types return 0, which is not a valid resource id, so callers must check
         * for it before loading a drawable.
         */
        fun getUnavailableIcon(businessType: String?): Int {
            return when (businessType) {
                "RESTAURANT" -> R.drawable.ic_restaurants_disabled
                "GROCERIES" -> R.drawable.ic_groceries_disabled
                "KIOSKS" -> R.drawable.ic_kioskos_disabled
                "PHARMACY" -> R.drawable.ic_pharmacies_disabled
                "COFFEE" -> R.drawable.ic_coffee_deli_disabled
                "DRINKS" -> R.drawable.ic_drinks_disabled
                "FLOWERS" -> R.drawable.ic_flowers_disabled
                "PETS" -> R.drawable.ic_pets_disabled
                "COURIER" -> R.drawable.ic_courier_disabled
                "SHOP" -> R.drawable.ic_shops_disabled
                else -> 0
            }
        }

        /**
         * Uses the system display density and truncates: 3 dp at density 2.625 is 7.875, giving 7.
         */
        fun dpToPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        /**
         * Null, empty or unknown types fall back to the RESTAURANT color.
         */
        fun resolveVerticalColor(businessType: String?): String = when (businessType) {
            "RESTAURANT" -> "#F52F43"
            "GROCERIES" -> "#ADE800"
            "KIOSKS" -> "#F8417E"
            "PHARMACY" -> "#03BDED"
            "COFFEE" -> "#C57D26"
            "DRINKS" -> "#F77EE9"
            "FLOWERS" -> "#FF237D"
            "PETS" -> "#FE9514"
            "COURIER" -> "#2164ED"
            "SHOP" -> "#FECA11"
            "FREE_SHIPPING" -> "#f6f8f8"
            else -> "#F52F43"
        }

        /**
         * Null names become empty text inside the joined list. A single datum with a null name
         * returns null rather than empty.
         */
        fun getBusinessNames(businessTypeList: List<BusinessTypesDatum>): String? {
            return when (businessTypeList.size) {
                0 -> String.empty()
                1 -> businessTypeList.first().name
                else -> {
                    businessTypeList.dropLast(1).joinToString(
                        separator = ", ",
                        postfix = " y ",
                        transform = { it.name ?: "" }
                    ) + businessTypeList.last().name.orEmpty()
                }
            }
        }

        /**
         * Null names are dropped before counting, so the title can name fewer verticals than the
         * list holds.
         */
        fun getTitleByVerticals(verticals: List<BusinessTypesDatum>): String? {
            return concatenationEndingWithAndMore(verticals.mapNotNull { it.name })
        }

        fun getTitleByPartners(partners: List<Shop>): String? {
            return concatenationEndingWithAndMore(partners.map { it.name })
        }

        /**
         * Three or more strings show only the first two: [A, B, C, D] gives "A, B y más". An empty
         * list returns null.
         */
        private fun concatenationEndingWithAndMore(strings: List<String>): String? {
            return when (strings.size) {
                0 -> null
                1 -> strings.first()
                2 -> "${strings.first()} y ${strings.last()}"
                else -> "${strings.first()}, ${strings[1]} y más"
            }
        }
    }
}
