package com.renretix.stamps.services.repositories

import com.renretix.stamps.services.dtos.Stamp

interface StampsRepository {
    /**
     * Hands the user's stamp cards to [stampList], or null when the service fails.
     */
    fun getStamps(stampList: (List<Stamp>?) -> Unit)
}
