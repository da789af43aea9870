package com.renretix.models.results.auth

import com.google.gson.annotations.SerializedName

/**
 * Whether an e-mail address may register: [valid] is false for an address the backend can't verify.
 */
data class VerifyEmailResponse(@SerializedName("valid") val valid: Boolean = false)
