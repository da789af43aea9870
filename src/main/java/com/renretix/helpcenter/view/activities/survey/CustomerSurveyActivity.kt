/*
 * Shows a survey web page in a WebViewActivity and clears the stored survey session data when the
 * user backs out of it. getIntent builds the page address from the deflection, global entity and
 * session ids and passes it, with a fixed title, as the url and title extras. On back, the time
 * elapsed since the survey was opened is sent to tracking, and the stored ids are removed from
 * Preferences.
 */
package com.renretix.helpcenter.view.activities.survey

import android.content.Context
import android.content.Intent

import com.renretix.baseui.views.WebViewActivity
import com.renretix.helpcenter.businesslogic.tracking.HelpCenterTrackingHandler
import com.renretix.helpcenter.utils.HelpCenterUtils
import com.renretix.models.extensions.orNoSet
import com.renretix.servicecore.internal.localstorage.Preferences

import org.koin.android.ext.android.inject

class CustomerSurveyActivity : WebViewActivity() {

    private val helpCenterTrackingHandler: HelpCenterTrackingHandler by inject()
    private val preferences: Preferences by inject()

    companion object {
        fun getIntent(
            context: Context, sessionId: String, deflectionId: String, globalEntityId: String
        ): Intent {
            return Intent(context, CustomerSurveyActivity::class.java).apply {
                this.putExtra(
                    "url",
                    "https://surveys.example/jfe/form/SURVEY_ID_PLACEHOLDER?global_ccr_code=$deflectionId&global_entity_id=$globalEntityId&source=helpcenter&survey_origin=self_service&type=Customer&flow_session_id=$sessionId"
                )
                this.putExtra(
                    "title",
                    "Antes de irte"
                )
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // The elapsed time is measured against the open hour that
        // HelpCenterWebActivity.navigateToSurvey recorded when it launched this screen.
        val endTime = HelpCenterUtils.setTimeDiffFromOpen()
        helpCenterTrackingHandler.sendOnlineHelpSurveyClosed(endTime.orNoSet())
        cleanOnlineHelpData(false)
    }

    fun cleanOnlineHelpData(isLogout: Boolean) {
        preferences.removePersonalizationAttribute("pref_csat_survey_deflection")
        preferences.removePersonalizationAttribute("pref_csat_survey_session")
        preferences.removePersonalizationAttribute("pref_csat_survey_global_entity")

        // A normal close keeps the last survey date, so the day interval in HelpCenterWebActivity
        // still applies; only a logout clears it.
        if (isLogout) preferences.removePersonalizationAttribute("pref_csat_survey_days")
    }
}
