package com.renretix.routing.businesslogic.legacy.entities

import java.io.Serializable

/**
 * The campaign parameters a deep link arrived with, kept for the analytics of the session.
 */
data class GTMTracking(
    var utm_source: String = "",
    var utm_campaign: String = "",
    var utm_medium: String = ""
) : Serializable {
    var utm_content: String = ""
    var utm_id: String = ""
    var utm_term: String = ""
    var intern_term: String = ""
    var intern_content: String = ""
    var intern_medium: String = ""
    var intern_source: String = ""
    var intern_id: String = ""
    var intern_campaign: String = ""
}
