package com.renretix.useraccount.v2.domain.repository

import com.renretix.useraccount.v2.domain.model.ValidationToken

/**
 * Keeps the token of the last validated phone number.
 */
interface ValidationTokenRepository {
    fun find(): ValidationToken?
    fun save(token: ValidationToken)
}
