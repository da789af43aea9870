package com.renretix.models.results

import java.io.Serializable

/**
 * The answer to a saved card's deletion: whether it was deleted.
 */
data class DeleteCreditCardResult(val deleted: Boolean = true) : Serializable
