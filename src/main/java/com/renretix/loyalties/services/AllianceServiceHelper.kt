/*
 * Requests a program's terms from the alliances repository and forwards the result or error to
 * whichever listener is assigned.
 */
package com.renretix.loyalties.services

import com.renretix.loyalties.services.listeners.GetProgramTermListener
import com.renretix.servicecore.repositories.AlliancesRepository

class AllianceServiceHelper(private val alliancesRepository: AlliancesRepository) {

    /**
     * Read only when a repository callback fires; if it is null at that moment, the result is
     * dropped.
     */
    var getProgramTermsListener: GetProgramTermListener? = null

    fun getProgramTerms(programId: String) {
        alliancesRepository.getProgramTerms(
            programId,
            { getProgramTermsListener?.success(it) },
            { error, connectionError, _ -> getProgramTermsListener?.error(error, connectionError) }
        )
    }
}
