package com.renretix.servicecore.internal.providers.data

/**
 * The backend stage a web base URL is taken for.
 */
enum class Environment {
    DEV,
    STG,
    PROD
}
