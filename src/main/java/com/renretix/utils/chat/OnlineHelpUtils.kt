package com.renretix.utils.chat

import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.servicecore.internal.localstorage.Preferences

/**
 * The online help's stored survey data (as the help center's survey screen keeps it): removed when
 * the survey closes, and on logout together with the last survey's date.
 */
object OnlineHelpUtils {

    fun cleanOnlineHelpData(isLogout: Boolean) {
        val preferences = PeyaKoinJavaComponent.get(Preferences::class.java)
        preferences.removePersonalizationAttribute("pref_csat_survey_deflection")
        preferences.removePersonalizationAttribute("pref_csat_survey_session")
        preferences.removePersonalizationAttribute("pref_csat_survey_global_entity")

        // Only logout clears the last survey date.
        if (isLogout) preferences.removePersonalizationAttribute("pref_csat_survey_days")
    }
}
