/*
 * Wraps one SharedPreferences file held in a static lateinit field. Every read and write goes
 * through prefs(), so init must run first or the access throws. All writes go through edit, which
 * applies one block of changes in a single editor. Companion members are made static for Java.
 * Their JvmName renames keep the property accessors from clashing with the explicit get and set
 * functions. The instance members work on the same file, and several of them forward to the
 * companion.
 */
package com.renretix.servicecore.internal.localstorage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Base64
import com.google.gson.Gson
import com.renretix.models.models.location.Country
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * The app's stored session and marketing values, in the app's default SharedPreferences (the
 * file utils.Preferences writes the session to) opened by [init] before anything else runs. The
 * companion holds the values read all over the app; an instance (from Koin) reads and writes the
 * same file by key.
 */
class Preferences {

    /**
     * The country is stored as Gson JSON text. Setting null passes a null string to putString,
     * which removes the key.
     */
    var country: Country?
        get() = prefs().getString(KEY_COUNTRY, null)?.let { Gson().fromJson(it, Country::class.java) }
        set(value) = edit { putString(KEY_COUNTRY, value?.let { Gson().toJson(it) }) }

    fun getString(key: String, default: String? = null): String? = prefs().getString(key, default)

    fun setString(key: String, value: String?) = edit { putString(key, value) }

    /**
     * The default is returned only when the key is missing; a stored false stays false.
     */
    fun getBoolean(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)

    fun setBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }

    /**
     * A Serializable value, stored as Base64 of its serialized form; null when absent.
     */
    fun getObject(key: String): Any? = prefs().getString(key, null)?.let {
        // Reverses setObject by decoding the Base64 text and deserializing it. The caller has to
        // cast the result to the stored type.
        ObjectInputStream(ByteArrayInputStream(Base64.decode(it, Base64.DEFAULT))).use { input -> input.readObject() }
    }

    fun setObject(key: String, value: Serializable) {
        // The ObjectOutputStream is closed inside also, so its buffered bytes are flushed into out
        // before toByteArray reads them.
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(value) } }
        edit { putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)) }
    }

    /**
     * Returns the raw stored value of whatever type savePersonalizationData wrote, or null for a
     * missing key.
     */
    fun getPersonalizationValue(key: String): Any? = prefs().all[key]

    /**
     * The JvmName keeps this instance method from clashing in Java with the companion's static
     * savePersonalizationData of the same signature, to which it forwards.
     */
    @JvmName("savePersonalizationDataOf")
    fun savePersonalizationData(data: Map<String, Any?>) = Companion.savePersonalizationData(data)

    /**
     * Removes any key of the file, not only personalization keys.
     */
    fun removePersonalizationAttribute(key: String) = edit { remove(key) }

    fun setRegisteredAppVersion(versionCode: Long) = edit { putLong(KEY_REGISTERED_APP_VERSION, versionCode) }

    /**
     * As with the other string setters, passing null removes the key, and the matching getter then
     * reads an empty string.
     */
    fun setFcmToken(token: String?) = edit { putString(KEY_FCM_TOKEN, token) }

    fun setReferrer(referrer: String?) = edit { putString(KEY_REFERRER, referrer) }

    fun setGclid(gclid: String?) = edit { putString(KEY_GCLID, gclid) }

    fun setInstall(install: String?) = edit { putString(KEY_INSTALL, install) }

    fun setLastTrackingState(state: String?) = edit { putString(KEY_LAST_TRACKING_STATE, state) }

    /**
     * Renamed so that Java does not see two getUserId methods, this one and the companion's static
     * one with the same signature.
     */
    @JvmName("userIdOf")
    fun getUserId(): Long = userId

    /**
     * Renamed for the same reason as userIdOf, to avoid clashing with the companion's static
     * getUserHash.
     */
    @JvmName("userHashOf")
    fun getUserHash(): String? = userHash

    /**
     * These strings name the entries in the stored file. Renaming one makes existing installs lose
     * the value saved under the old name.
     */
    companion object {
        private const val KEY_COUNTRY = "pref_country"
        private const val KEY_USES_APPBOY = "pref_uses_appboy"
        private const val KEY_SEO_TRACKING = "pref_seo_tracking"
        private const val KEY_REFERRER = "pref_referrer"
        private const val KEY_GCLID = "pref_gclid"
        private const val KEY_INSTALL = "pref_install"
        private const val KEY_USER_HASH = "pref_user_hash"
        private const val KEY_USER_ID = "pref_user_id"
        private const val KEY_NEW_USER = "pref_new_user"
        private const val KEY_NEW_INSTALL = "pref_new_install"
        private const val KEY_API_TOKEN = "pref_api_token"
        private const val KEY_COURIER_INFO_TIMES_SHOWN = "pref_courier_info_times_shown"
        private const val KEY_USER_FIRST_ORDER_ON_APP = "pref_user_first_order_on_app"
        private const val KEY_SHOW_QR_CODE_EXPERIMENT = "pref_show_qr_code_experiment"
        private const val KEY_LATITUDE = "pref_latitude"
        private const val KEY_LONGITUDE = "pref_longitude"
        private const val KEY_ASKED_LOCATION_PERMISSIONS = "pref_asked_location_permissions"
        private const val KEY_VERSION_REINIT_COUNT = "pref_version_reinit_count"
        private const val KEY_LAST_TRACKING_STATE = "pref_last_tracking_state"
        private const val KEY_REGISTERED_APP_VERSION = "pref_registered_app_version"
        private const val KEY_FCM_TOKEN = "pref_fcm_token"
        private const val KEY_SURVEY_DAYS = "pref_csat_survey_days"
        private const val KEY_SURVEY_SESSION = "pref_csat_survey_session"
        private const val KEY_SURVEY_DEFLECTION = "pref_csat_survey_deflection"
        private const val KEY_SURVEY_GLOBAL_ENTITY = "pref_csat_survey_global_entity"

        /**
         * Set by init. Any access before that throws UninitializedPropertyAccessException.
         */
        private lateinit var preferences: SharedPreferences

        private fun prefs(): SharedPreferences = preferences

        /**
         * apply updates the in-memory values at once and writes to disk in the background, so a
         * read straight after a write already sees the new value.
         */
        private fun edit(block: SharedPreferences.Editor.() -> Unit) = prefs().edit().apply(block).apply()

        @JvmStatic
        fun init(context: Context) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The first start after install has no flag yet.
            if (!preferences.contains(KEY_NEW_INSTALL)) {
                edit { putBoolean(KEY_NEW_INSTALL, true) }
            } else if (preferences.getBoolean(KEY_NEW_INSTALL, false)) {
                edit { putBoolean(KEY_NEW_INSTALL, false) }
            }
        }

        /**
         * Reads true until something writes false.
         */
        @JvmStatic
        var usesAppboy: Boolean
            get() = prefs().getBoolean(KEY_USES_APPBOY, true)
            set(value) = edit { putBoolean(KEY_USES_APPBOY, value) }

        /**
         * Kept only in memory, not in the file, so it starts false again in each new process.
         */
        @JvmStatic
        var isShowingError503: Boolean = false

        /**
         * Reads 0 when never written. Callers that count up read it, add one and write it back.
         */
        @JvmStatic
        var courierInfoTimesShown: Int
            get() = prefs().getInt(KEY_COURIER_INFO_TIMES_SHOWN, 0)
            set(value) = edit { putInt(KEY_COURIER_INFO_TIMES_SHOWN, value) }

        /**
         * Reads true until something writes false.
         */
        @JvmStatic
        var userFirstOrderOnApp: Boolean
            get() = prefs().getBoolean(KEY_USER_FIRST_ORDER_ON_APP, true)
            set(value) = edit { putBoolean(KEY_USER_FIRST_ORDER_ON_APP, value) }

        /**
         * Reads true until something writes false.
         */
        @JvmStatic
        var showQrCodeExperiment: Boolean
            get() = prefs().getBoolean(KEY_SHOW_QR_CODE_EXPERIMENT, true)
            set(value) = edit { putBoolean(KEY_SHOW_QR_CODE_EXPERIMENT, value) }

        /**
         * Callers never get null here, because a missing value reads as an empty string.
         */
        @JvmStatic
        var showSurveyDays: String
            get() = prefs().getString(KEY_SURVEY_DAYS, null).orEmpty()
            set(value) = edit { putString(KEY_SURVEY_DAYS, value) }

        /**
         * The JvmName renames on these accessors stop Java from seeing getUserHash and setUserHash
         * twice, since the explicit static functions below already use those names.
         */
        var userHash: String?
            @JvmName("userHashValue") get() = prefs().getString(KEY_USER_HASH, null)
            @JvmName("putUserHash") set(value) = edit { putString(KEY_USER_HASH, value) }

        var userId: Long
            /**
             * Reads 0 when no user is stored, for example after logout.
             */
            @JvmName("userIdValue") get() = prefs().getLong(KEY_USER_ID, 0L)
            @JvmName("putUserId") set(value) = edit { putLong(KEY_USER_ID, value) }

        var newUser: Boolean
            @JvmName("newUserValue") get() = prefs().getBoolean(KEY_NEW_USER, false)
            @JvmName("putNewUser") set(value) = edit { putBoolean(KEY_NEW_USER, value) }

        /**
         * Reads null after logout, because logout removes the key.
         */
        var apiToken: String?
            @JvmName("apiTokenValue") get() = prefs().getString(KEY_API_TOKEN, null)
            @JvmName("putApiToken") set(value) = edit { putString(KEY_API_TOKEN, value) }

        @JvmStatic
        fun getUserHash(): String? = userHash

        @JvmStatic
        fun setUserHash(hash: String?) {
            userHash = hash
        }

        @JvmStatic
        fun getUserId(): Long = userId

        @JvmStatic
        fun setUserId(id: Long) {
            userId = id
        }

        @JvmStatic
        fun isNewUser(): Boolean = newUser

        @JvmStatic
        fun setNewUser(isNew: Boolean) {
            newUser = isNew
        }

        @JvmStatic
        fun setApiToken(token: String?) {
            apiToken = token
        }

        /**
         * init always stores this flag, so once init has run the true default is never reached.
         */
        @JvmStatic
        fun isNewInstall(): Boolean = prefs().getBoolean(KEY_NEW_INSTALL, true)

        /**
         * A missing value comes back as an empty string rather than null, here and in the getters
         * below.
         */
        @JvmStatic
        fun getSEOTracking(): String = prefs().getString(KEY_SEO_TRACKING, null).orEmpty()

        @JvmStatic
        fun getReferrer(): String = prefs().getString(KEY_REFERRER, null).orEmpty()

        @JvmStatic
        fun getGclid(): String = prefs().getString(KEY_GCLID, null).orEmpty()

        @JvmStatic
        fun getInstall(): String = prefs().getString(KEY_INSTALL, null).orEmpty()

        @JvmStatic
        fun getLastTrackingState(): String = prefs().getString(KEY_LAST_TRACKING_STATE, null).orEmpty()

        /**
         * Only logout(true) raises this count; it reads 0 until the first reinitializing logout.
         */
        @JvmStatic
        fun getVersionReinitcount(): Int = prefs().getInt(KEY_VERSION_REINIT_COUNT, 0)

        @JvmStatic
        fun getSurveySessionId(): String = prefs().getString(KEY_SURVEY_SESSION, null).orEmpty()

        @JvmStatic
        fun getSurveyDeflectionId(): String = prefs().getString(KEY_SURVEY_DEFLECTION, null).orEmpty()

        @JvmStatic
        fun getGlobalEntityId(): String = prefs().getString(KEY_SURVEY_GLOBAL_ENTITY, null).orEmpty()

        /**
         * Each coordinate is stored as its toString text, for example -34.6 becomes "-34.6".
         * Double.toString keeps full precision, but readers must parse the text back into a
         * number.
         */
        @JvmStatic
        fun setCoordinates(latitude: Double, longitude: Double) = edit {
            putString(KEY_LATITUDE, latitude.toString())
            putString(KEY_LONGITUDE, longitude.toString())
        }

        @JvmStatic
        fun setAskedForLocationPermissions(asked: Boolean) = edit { putBoolean(KEY_ASKED_LOCATION_PERMISSIONS, asked) }

        /**
         * Each entry is stored under its own key; a null value removes the key.
         */
        @JvmStatic
        fun savePersonalizationData(data: Map<String, Any?>) = edit {
            // All entries go into one editor, so they are applied together. A type that
            // SharedPreferences cannot hold falls to toString: a Double 1.5 comes back from
            // getPersonalizationValue as the String "1.5".
            data.forEach { (key, value) ->
                when (value) {
                    null -> remove(key)
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }

        /**
         * Drops the user's session values. With [reinitialize] the app starts over as after an
         * update, so the reinit count goes up.
         */
        @JvmStatic
        @JvmOverloads
        fun logout(reinitialize: Boolean = false) = edit {
            // Only these session keys are removed. Country, tracking, coordinate and survey values
            // survive a logout.
            remove(KEY_USER_HASH)
            remove(KEY_USER_ID)
            remove(KEY_API_TOKEN)
            remove(KEY_NEW_USER)
            // The count is read from the stored value, and the previous apply has already updated
            // it in memory. Two reinitializing logouts therefore take it from 0 to 1 and then to
            // 2.
            if (reinitialize) putInt(KEY_VERSION_REINIT_COUNT, prefs().getInt(KEY_VERSION_REINIT_COUNT, 0) + 1)
        }
    }
}
