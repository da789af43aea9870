package com.renretix.useraccount.v2.infrastructure.repositories

import com.renretix.useraccount.v2.domain.model.ValidationToken
import com.renretix.useraccount.v2.domain.repository.ValidationTokenRepository

/**
 * Keeps the last validated phone's token while the app runs; each save replaces the previous one.
 */
class InMemoryValidationTokenRepository : ValidationTokenRepository {
    private var token: ValidationToken? = null

    override fun find(): ValidationToken? = token

    override fun save(token: ValidationToken) {
        this.token = token
    }
}
