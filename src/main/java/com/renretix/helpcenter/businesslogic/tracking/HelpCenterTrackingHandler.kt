/*
 * Sends the two survey tracking events, opened and closed, through TrackingManager. Each event
 * carries a flow session id read from preferences under the survey-session key and passed through
 * orNoSet. The closed event also adds the elapsed-time string. Any exception while building or
 * sending the event is passed to TrackingManager.logException with the event name and does not
 * propagate.
 */
package com.renretix.helpcenter.businesslogic.tracking

import com.renretix.models.extensions.orNoSet
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event

class HelpCenterTrackingHandler(private val preferences: Preferences) {

    /**
     * orNoSet is applied again here, so a null session id still yields a value.
     */
    private fun getBaseProperties(sessionId: String?): Map<String, String> {
        return mapOf(
                FLOW_SESSION_ID to sessionId.orNoSet()
        )
    }

    /**
     * diffTime is sent as given; its format is not checked here.
     */
    fun sendOnlineHelpSurveyClosed(diffTime: String) {
        try {
            TrackingManager.createEvent(ONLINE_HELP_SURVEY_CLOSED)
                    .addProperties(getBaseProperties(preferences.getString(PREF_CSAT_SURVEY_SESSION).orNoSet()))
                    .addProperty(TIME_DIFF_FROM_OPEN, diffTime)
                    .send()
        } catch (e: Exception) {
            TrackingManager.logException(e, ONLINE_HELP_SURVEY_CLOSED)
        }
    }

    fun sendOnlineHelpSurveyOpened() {
        try {
            TrackingManager.createEvent(ONLINE_HELP_SURVEY_OPENED)
                    .addProperties(getBaseProperties(preferences.getString(PREF_CSAT_SURVEY_SESSION).orNoSet()))
                    .send()
        } catch (e: Exception) {
            TrackingManager.logException(e, ONLINE_HELP_SURVEY_OPENED)
        }
    }

    companion object {

        /**
         * These two property names are public, while the event names and the preference key stay
         * private.
         */
        const val FLOW_SESSION_ID = "flowSessionId"
        const val TIME_DIFF_FROM_OPEN = "timeDiffFromOpen"
        private const val ONLINE_HELP_SURVEY_CLOSED = "online_help_survey_closed"
        private const val ONLINE_HELP_SURVEY_OPENED = "online_help_survey_opened"
        private const val PREF_CSAT_SURVEY_SESSION = "pref_csat_survey_session"
    }
}
