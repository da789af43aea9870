package com.renretix.helpcenter.utils

import android.webkit.JavascriptInterface
import com.renretix.servicecore.internal.localstorage.Preferences

/**
 * The help page's "recorder" JavaScript interface: it keeps what the page tells about the
 * satisfaction survey to come (the session the tracking events carry, the entity, the days to
 * wait and the deflection).
 */
class HelpCenterRecorder(private val preferences: Preferences) {

    @JavascriptInterface
    fun recordSurveySession(sessionId: String?) = preferences.setString(Constants.PREF_CSAT_SURVEY_SESSION, sessionId)

    @JavascriptInterface
    fun recordGlobalEntity(globalEntityId: String?) = preferences.setString(Constants.PREF_CSAT_SURVEY_GLOBAL_ENTITY, globalEntityId)

    @JavascriptInterface
    fun recordSurveyDays(days: String?) = preferences.setString(Constants.PREF_CSAT_SURVEY_DAYS, days)

    @JavascriptInterface
    fun recordDeflection(deflectionId: String?) = preferences.setString(Constants.PREF_CSAT_SURVEY_DEFLECTION, deflectionId)
}
