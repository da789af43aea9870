/*
 * Keeps user, tracking, survey and UI flags in the app's default SharedPreferences, and keeps two
 * tracking objects in LocalPersistence storage instead. init must run before any accessor is used:
 * it sets the lateinit context and preferences references, and reading either one earlier throws
 * UninitializedPropertyAccessException. Each property goes through the typed private get and set
 * helpers, which reach the store through weak references. When a reference has been cleared, reads
 * return a default and writes do nothing. Writes use apply, so they are queued and do not block.
 * Personalization entries live in the same preferences under a shared key prefix.
 */
package com.renretix.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.renretix.models.extensions.empty
import com.renretix.models.location.datasources.LocalPersistence
import com.renretix.models.tracking.TrackingResult
import com.renretix.models.utils.Pair
import com.renretix.routing.businesslogic.legacy.entities.GTMTracking
import java.lang.ref.WeakReference

@Deprecated(message = "A new one was created in services")
class Preferences {

    companion object {

        /**
         * These strings are the keys stored on the device, so renaming one leaves its old value
         * unread under the former key.
         */
        private const val PREF_ANIMATION_TOOLTIP_TIMES_SHOWN = "animation_tooltip_times_shown"
        private const val PREF_API_TOKEN = "pref_api_token"
        private const val PREF_APP_VERSION = "pref_app_version"
        private const val PREF_APPBOY_IS_PROSPECT = "pref_appboy_is_prospect"
        private const val PREF_APPBOY_MOREEXPENSIVEPRODUCT_ID = "pref_appboy_moreexpensiveproduct_id"
        private const val PREF_APPBOY_MOREEXPENSIVEPRODUCT_PRICE = "pref_appboy_moreexpensiveproduct_price"
        private const val PREF_ASKED_FOR_LOCATION_PERMISSION = "asked_for_location_permission"
        private const val PREF_COORDINATES = "pref_coordinates"
        private const val PREF_COORDINATES_AUX = "pref_coordinates_aux"
        private const val PREF_COURIER_INFO_TIMES_SHOWN = "courier_info_times_shown"
        private const val PREF_FCM_TOKEN = "pref_fcm_token"
        private const val PREF_GCLID = "pref_gclid"
        private const val PREF_INCLUDE_PAYMENT_METHODS = "pref_include_payment_methods"
        private const val PREF_INSTALL = "pref_install"
        private const val PREF_LAST_TRACKING_STATE = "pref_last_tracking_state"
        private const val PREF_LAUNCHER_TOOLTIP_TIMES_SHOWN = "launcher_tooltip_times_shown"
        private const val PREF_REFERRER = "pref_referrer"
        private const val PREF_SEO_TRACKING = "pref_seo_tracking"
        private const val PREF_USER_FIRST_CHAT_ONAPP = "pref_user_first_chat_onapp"
        private const val PREF_USER_FIRST_ORDER_ONAPP = "pref_user_first_order_onapp"
        private const val PREF_USER_HASH = "pref_user_hash"
        private const val PREF_USER_ID = "pref_user_id"
        private const val PREF_USER_ISNEW = "pref_user_isnew"
        private const val PREF_USES_APPBOY = "pref_uses_appboy"
        private const val PREF_VERSION_REINITCOUNT = "pref_version_reinitcount"
        /**
         * The survey keys are public, unlike the others, so code outside this class can use the
         * same keys directly.
         */
        const val PREF_CSAT_SURVEY_GLOBAL_ENTITY = "pref_csat_survey_global_entity"
        const val PREF_CSAT_SURVEY_SESSION = "pref_csat_survey_session"
        const val PREF_CSAT_SURVEY_DAYS = "pref_csat_survey_days"
        const val PREF_CSAT_SURVEY_DEFLECTION = "pref_csat_survey_deflection"

        /**
         * These two are keys for LocalPersistence objects, not SharedPreferences entries, so the
         * preference helpers never see them.
         */
        private const val TRACKING_OBJECT = "renretix_trackingobject"
        private const val GTM_TRACKING_OBJECT = "renretix_gtm_trackingobject"
        private const val PERSONALIZATION_PREFIX = "personalization_"

        private const val SHOW_WALKTHROUGH_SCREEN = "show_walkthrough"
        private const val IS_NEW_INSTALL = "is_new_install"
        private const val DEVICE_ID = "device_id"
        private const val SHOW_QR_CODE_EXPERIMENT = "pref_show_qr_code_experiment"
        private const val ORDER_STATUS_DELAY_MESSAGE_CLOSED = "pref_order_status_delay_message_closed"

        /**
         * Held only in memory and never persisted, so it goes back to false each time the process
         * starts.
         */
        var isShowingError503: Boolean = false

        private fun getString(
            key: String,
            defaultValue: String? = String.empty()
        ): String? {
            // SharedPreferences already returns defaultValue for a missing key, so the elvis only
            // covers a cleared reference. apiToken passes null here so that a missing token reads
            // as null.
            return sharedPreferences.get()?.getString(key, defaultValue) ?: defaultValue
        }

        private fun getBoolean(
            key: String,
            defaultValue: Boolean = false
        ): Boolean {
            return sharedPreferences.get()?.getBoolean(key, defaultValue) ?: defaultValue
        }

        private fun getLong(
            key: String,
            defaultValue: Long = 0L
        ): Long {
            // A value stored as an Int makes getLong throw ClassCastException, so the catch reads
            // it again as an Int and widens it. A cleared reference yields 0L; every caller here
            // keeps the default of 0L.
            return try {
                sharedPreferences.get()?.getLong(key, defaultValue) ?: 0L
            } catch (e: Exception) {
                (sharedPreferences.get()?.getInt(key, 0) ?: 0).toLong()
            }
        }

        private fun setBoolean(
            key: String,
            value: Boolean
        ) {
            // Each setter opens its own editor and applies it. A null at any step of the chain
            // skips the write without an error.
            sharedPreferences.get()?.edit()?.putBoolean(key, value)?.apply()
        }

        private fun setString(
            key: String,
            value: String?
        ) {
            sharedPreferences.get()?.edit()?.putString(key, value)?.apply()
        }

        private fun setLong(
            key: String,
            value: Long
        ) {
            sharedPreferences.get()?.edit()?.putLong(key, value)?.apply()
        }

        private fun setObject(
            key: String,
            value: Any?
        ) {
            // The value is handed to LocalPersistence to be stored under the key, so these objects
            // survive a clear of the preferences.
            getLocalPersistenceInstance().get()?.writeObjectToFile(value, key)
        }

        private fun <T> getObject(key: String): T? {
            return getLocalPersistenceInstance().get()?.readObjectFromFile(key)
        }

        /**
         * A new LocalPersistence is built on every call. The !! throws NullPointerException if the
         * stored Context has been cleared.
         */
        private fun getLocalPersistenceInstance(): WeakReference<LocalPersistence> {
            return WeakReference(LocalPersistence(context.get()!!))
        }

        private lateinit var context: WeakReference<Context>

        private lateinit var sharedPreferences: WeakReference<SharedPreferences>

        @JvmStatic
        fun init(context: Context) {
            // The explicit this is needed because the parameter shadows the field of the same
            // name.
            this.context = WeakReference(context)
            sharedPreferences = WeakReference(PreferenceManager.getDefaultSharedPreferences(context))
        }

        @JvmStatic
        private fun savePersonalizationValue(
            key: String,
            value: Any?
        ) {
            // A null value is skipped rather than removing the entry. Other values are stored with
            // toString, so an Int 5 is read back as the String "5".
            if (value != null) {
                sharedPreferences.get()?.edit()
                    ?.putString(PERSONALIZATION_PREFIX + key, value.toString())?.apply()
            }
        }

        // Converts a tracking object stored with the older model class
        private fun toNewGTMTracking(oldTracking: com.renretix.models.tracking.GTMTracking?): GTMTracking {
            // A null old object, or any null field in it, becomes an empty string in the new
            // GTMTracking.
            return GTMTracking(
                oldTracking?.utm_source ?: "",
                oldTracking?.utm_campaign ?: "",
                oldTracking?.utm_medium ?: ""
            )
        }

        /************ Personalization *******************/

        @JvmStatic
        fun getAllPersonalization(): Map<String, Any?> {
            // Matching uses contains, not startsWith, so a key with the prefix anywhere in it is
            // included. The returned keys keep the prefix, for example "personalization_city".
            return sharedPreferences.get()?.all?.filter { it.key.contains(PERSONALIZATION_PREFIX) }
                ?: mutableMapOf()
        }

        @JvmStatic
        fun <T> getPersonalizationValue(key: String): T? {
            return try {
                // Because T is erased, the as? cast does not check the type here. A mismatch
                // surfaces where the caller uses the value. Entries written by
                // savePersonalizationValue are always Strings.
                sharedPreferences.get()?.all?.get(PERSONALIZATION_PREFIX + key) as? T
            } catch (e: ClassCastException) {
                null
            }
        }

        @JvmStatic
        fun savePersonalizationData(data: Map<String, Any>?) {
            // Entries are saved one at a time, each with its own apply. Null values inside the map
            // are skipped by savePersonalizationValue.
            data?.forEach {
                savePersonalizationValue(it.key, it.value)
            }
        }

        @JvmStatic
        fun removePersonalizationAttribute(key: String) {
            // The key is used exactly as given, with no prefix added. Callers must pass the full
            // stored key, such as one taken from getAllPersonalization.
            if (sharedPreferences.get()?.contains(key) == true) {
                sharedPreferences.get()?.edit()?.remove(key)?.apply()
            }
        }

        @JvmStatic
        fun cleanPersonalizationData() {
            // All entries whose key contains the prefix are removed, each through its own editor
            // and apply.
            sharedPreferences.get()?.all?.filter {
                it.key.contains(PERSONALIZATION_PREFIX)
            }?.forEach {
                sharedPreferences.get()?.edit()?.remove(it.key)?.apply()
            }
        }

        /**
         * Backed by LocalPersistence rather than preferences, so reinitializeData leaves this
         * object in place.
         */
        @JvmStatic
        var trackingObject: TrackingResult?
            get() = getObject(TRACKING_OBJECT)
            set(value) = setObject(TRACKING_OBJECT, value)

        /**
         * A tracking object written with the older com.renretix.models.tracking.GTMTracking class
         * fails the cast below, so the getter reads the file again and converts it; a later set
         * stores the new type.
         */
        @JvmStatic
        var gtmTrackingObject: GTMTracking?
            get() = try {
                getObject(GTM_TRACKING_OBJECT) as GTMTracking?
            } catch (e: ClassCastException) {
                toNewGTMTracking(getObject(GTM_TRACKING_OBJECT) as com.renretix.models.tracking.GTMTracking?)
            }
            set(value) = setObject(GTM_TRACKING_OBJECT, value)

        @JvmStatic
        var lastTrackingState: String?
            get() = getString(PREF_LAST_TRACKING_STATE)
            set(value) = setString(PREF_LAST_TRACKING_STATE, value)

        /**
         * Read through getLong, so a version that was once stored as an Int still reads as a
         * widened Long.
         */
        @JvmStatic
        var registeredAppVersion: Long
            get() = getLong(PREF_APP_VERSION)
            set(value) = setLong(PREF_APP_VERSION, value)

        @JvmStatic
        var globalEntityId: String?
            get() = getString(PREF_CSAT_SURVEY_GLOBAL_ENTITY)
            set(value) = setString(PREF_CSAT_SURVEY_GLOBAL_ENTITY, value)

        @JvmStatic
        var surveySessionId: String?
            get() = getString(PREF_CSAT_SURVEY_SESSION)
            set(value) = setString(PREF_CSAT_SURVEY_SESSION, value)

        @JvmStatic
        var showSurveyDays: String?
            get() = getString(PREF_CSAT_SURVEY_DAYS)
            set(value) = setString(PREF_CSAT_SURVEY_DAYS, value)

        @JvmStatic
        var surveyDeflectionId: String?
            get() = getString(PREF_CSAT_SURVEY_DEFLECTION)
            set(value) = setString(PREF_CSAT_SURVEY_DEFLECTION, value)

        @JvmStatic
        var SEOTracking: String?
            get() = getString(PREF_SEO_TRACKING)
            set(value) = setString(PREF_SEO_TRACKING, value)

        @JvmStatic
        var referrer: String?
            get() = getString(PREF_REFERRER)
            set(value) = setString(PREF_REFERRER, value)

        @JvmStatic
        var gclid: String?
            get() = getString(PREF_GCLID)
            set(value) = setString(PREF_GCLID, value)

        @JvmStatic
        var isNewUser: Boolean
            get() = getBoolean(PREF_USER_ISNEW)
            set(value) = setBoolean(PREF_USER_ISNEW, value)

        @JvmStatic
        var userId: Long
            get() = getLong(PREF_USER_ID)
            set(value) = setLong(PREF_USER_ID, value)

        @JvmStatic
        var userHash: String?
            get() = getString(PREF_USER_HASH)
            set(value) = setString(PREF_USER_HASH, value)

        @JvmStatic
        var isNewInstall: Boolean
            get() = getBoolean(IS_NEW_INSTALL)
            set(value) = setBoolean(IS_NEW_INSTALL, value)

        @JvmStatic
        var install: String?
            get() = getString(PREF_INSTALL)
            set(value) = setString(PREF_INSTALL, value)

        @JvmStatic
        var coordinates: Pair<String, String>?
            get() {
                val coordinates = getString(PREF_COORDINATES)
                if (coordinates != null) {
                    // The string splits on "#" and trailing empty parts are dropped. "40.4#-3.7"
                    // gives Pair("40.4", "-3.7"). "40.4#" leaves one part, and "1#2#3" leaves
                    // three, so both return null.
                    val parts = coordinates.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.size == 2) {
                        return Pair(parts[0], parts[1])
                    }
                }
                return null
            }
            set(value) {
                // Assigning null does nothing, so the stored coordinates cannot be cleared through
                // this setter.
                if (value != null) {
                    val coordinates = "${value.first}#${value.second}"
                    setString(PREF_COORDINATES, coordinates)
                    // The joined value is also copied to the aux key, but only when the first part
                    // is exactly "0". This class never reads the aux key back.
                    if (value.first == "0") {
                        setString(PREF_COORDINATES_AUX, coordinates)
                    }
                }
            }

        @JvmStatic
        var usesAppboy: Boolean
            get() = getBoolean(PREF_USES_APPBOY, true)
            set(value) = setBoolean(PREF_USES_APPBOY, value)

        @JvmStatic
        var appboyProspect: Boolean
            get() = getBoolean(PREF_APPBOY_IS_PROSPECT, true)
            set(value) = setBoolean(PREF_APPBOY_IS_PROSPECT, value)

        @JvmStatic
        var appboyMoreExpensiveProductId: Long
            get() = getLong(PREF_APPBOY_MOREEXPENSIVEPRODUCT_ID)
            set(value) = setLong(PREF_APPBOY_MOREEXPENSIVEPRODUCT_ID, value)

        @JvmStatic
        var appboyMoreExpensiveProductPrice: Int
            get() = getLong(PREF_APPBOY_MOREEXPENSIVEPRODUCT_PRICE).toInt()
            set(value) = setLong(PREF_APPBOY_MOREEXPENSIVEPRODUCT_PRICE, value.toLong())

        @JvmStatic
        var versionReinitcount: Int
            get() = getLong(PREF_VERSION_REINITCOUNT).toInt()
            set(value) = setLong(PREF_VERSION_REINITCOUNT, value.toLong())

        @JvmStatic
        var fcmToken: String?
            get() = getString(PREF_FCM_TOKEN)
            set(value) = setString(PREF_FCM_TOKEN, value)

        @JvmStatic
        var includePaymentMethods: String?
            get() = getString(PREF_INCLUDE_PAYMENT_METHODS)
            set(value) = setString(PREF_INCLUDE_PAYMENT_METHODS, value)

        @JvmStatic
        var askedForLocationPermissions: Boolean
            get() = getBoolean(PREF_ASKED_FOR_LOCATION_PERMISSION)
            set(value) = setBoolean(PREF_ASKED_FOR_LOCATION_PERMISSION, value)

        @JvmStatic
        fun setCoordinates(latitude: String, longitude: String) {
            // Goes through the coordinates setter, so the "#" joining and the aux copy for a first
            // part of "0" apply here too.
            coordinates = Pair(latitude, longitude)
        }

        @JvmStatic
        var launcherTooltipTimesShown: Long
            get() = getLong(PREF_LAUNCHER_TOOLTIP_TIMES_SHOWN)
            set(value) = setLong(PREF_LAUNCHER_TOOLTIP_TIMES_SHOWN, value)

        @JvmStatic
        var animationTooltipTimesShown: Long
            get() = getLong(PREF_ANIMATION_TOOLTIP_TIMES_SHOWN)
            set(value) = setLong(PREF_ANIMATION_TOOLTIP_TIMES_SHOWN, value)

        @JvmStatic
        var courierInfoTimesShown: Long
            get() = getLong(PREF_COURIER_INFO_TIMES_SHOWN)
            set(value) = setLong(PREF_COURIER_INFO_TIMES_SHOWN, value)

        @JvmStatic
        var userFirstChat: Boolean
            get() = getBoolean(PREF_USER_FIRST_CHAT_ONAPP, true)
            set(value) = setBoolean(PREF_USER_FIRST_CHAT_ONAPP, value)

        @JvmStatic
        var userFirstOrderOnApp: Boolean
            get() = getBoolean(PREF_USER_FIRST_ORDER_ONAPP, true)
            set(value) = setBoolean(PREF_USER_FIRST_ORDER_ONAPP, value)

        @JvmStatic
        var apiToken: String?
            get() = getString(PREF_API_TOKEN, null)
            set(value) = setString(PREF_API_TOKEN, value?.trim(' '))

        @JvmStatic
        var showQrCodeExperiment: Boolean
            get() = getBoolean(SHOW_QR_CODE_EXPERIMENT, true)
            set(value) = setBoolean(SHOW_QR_CODE_EXPERIMENT, value)

        @JvmStatic
        var isDelayMessageClose: Boolean
            get() = getBoolean(ORDER_STATUS_DELAY_MESSAGE_CLOSED)
            set(value) = setBoolean(ORDER_STATUS_DELAY_MESSAGE_CLOSED, value)

        @JvmStatic
        fun reinitializeData() {
            // Removes every key in these preferences, including personalization, tokens and the
            // device ID. The LocalPersistence tracking objects are left alone.
            sharedPreferences.get()?.edit()?.clear()?.apply()
        }

        @JvmStatic
        var showWalkthroughScreen: Boolean
            get() = getBoolean(SHOW_WALKTHROUGH_SCREEN, true)
            set(value) = setBoolean(SHOW_WALKTHROUGH_SCREEN, value)

        @JvmStatic
        fun logout(reinitialize: Boolean = false) {
            // The hash and id are written before the optional clear. When reinitialize is true,
            // the clear then removes these two keys as well.
            userHash = String.empty()
            userId = 0
            if (reinitialize) {
                reinitializeData()
            }
        }

        @JvmStatic
        var deviceId: String?
            get() = getString(DEVICE_ID)
            set(value) = setString(DEVICE_ID, value)
    }
}
