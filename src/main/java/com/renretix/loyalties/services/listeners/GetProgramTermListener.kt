package com.renretix.loyalties.services.listeners

import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.ProgramTermsResult

/**
 * Told the answer to a loyalty program's terms request.
 */
interface GetProgramTermListener {
    fun success(result: ProgramTermsResult)
    fun error(e: Throwable, c: ConnectionError)
}
