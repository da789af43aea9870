/*
 * Shared literal values for the help center module: platform and brand names, intent and camera
 * settings, request codes, preference keys, date formats and the bounds for generated ids.
 */
package com.renretix.helpcenter.utils

object Constants {
    const val HELPCENTER_URL_SERVICE = "HELPCENTER_URL_SERVICE"
    /**
     * Matched against the app platform to choose the brand name sent in the help center request.
     */
    const val PEYA_APP = "peya"
    const val DOMI_APP = "domi"
    const val APP24_APP = "app24"
    const val BRAND_RENRETIX = "RenreTix"
    const val BRAND_DOMICILIOS = "Domicilios"
    const val BRAND_APPETITO24 = "Appetito24"
    const val FORCE_LANGUAGE = "es"
    const val INTENT_FILE_TYPE = "image/*"
    const val IMAGE_PATH = "CameraImagePath"
    const val PHOTO_NAME_POSTFIX = "JPEG_"
    const val PHOTO_FORMAT = ".jpg"
    const val CAMERA_PHOTO_PATH_POSTFIX = "file:"
    const val APP_VERSION_TAG = "Android_v"
    const val REQUEST_SELECT_FILE = 13
    const val CAMERA_REQUEST_CODE = 113
    const val PREF_CSAT_SURVEY_GLOBAL_ENTITY = "pref_csat_survey_global_entity"
    const val PREF_CSAT_SURVEY_DAYS = "pref_csat_survey_days"
    const val PREF_CSAT_SURVEY_SESSION = "pref_csat_survey_session"
    const val PREF_CSAT_SURVEY_DEFLECTION = "pref_csat_survey_deflection"
    /**
     * Divisor that turns a country's offset in minutes into whole hours.
     */
    const val MINUTES_IN_HOUR = 60
    const val RECORDER_INTERFACE = "recorder"
    const val INTERCEPTOR_FILE = "helpcenter_interceptor.js"
    const val FORMAT_DD_MM_YYYY ="dd/MM/yyyy"

    const val STANDARD_TIME_FORMAT = "HH:mm:ss"
    const val CSAT_TITLE = "Antes de irte"
    /**
     * Bounds passed to Random.nextLong; the upper bound is exclusive, so generated ids stop one
     * below it.
     */
    const val LOWEST_16_DIGIT = 1000000000000000L
    const val HIGHEST_16_DIGIT = 9999999999999999L
    const val ORDER_ID = "ORDER_ID"
    const val TITLE = "title"
    const val URL = "url"
}
