/*
 * Answers UserProperties queries by combining the in-memory Session with values persisted in
 * Preferences.
 */
package com.renretix.global.properties

import com.renretix.commons.properties.UserProperties
import com.renretix.models.extensions.empty
import com.renretix.models.models.Session
import com.renretix.utils.Preferences

class UserPropertiesImpl(private val session: Session) : UserProperties {
    override fun hasUserHash(): Boolean = session.hasUserHash()

    override fun isNew(): Boolean = Preferences.isNewUser

    /**
     * The cast changes only the static type, so any null values in data reach Preferences
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun savePersonalizationData(data: Map<String, Any?>) =
        Preferences.savePersonalizationData(data as Map<String, Any>)

    /**
     * The session hash wins, then the stored preference hash, then String.empty() as the last
     * fallback.
     */
    override fun userHash(): String? = session.userHash ?: Preferences.userHash ?: String.empty()

    override fun userId(): Long? = session.userId
}
