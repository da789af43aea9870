package com.renretix.models.results

import java.io.Serializable

/**
 * The answer to a saved exit-poll choice: whether it was saved.
 */
data class InsertPollResult(val saved: Boolean = true) : Serializable
