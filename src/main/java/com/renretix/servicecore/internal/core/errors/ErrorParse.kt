package com.renretix.servicecore.internal.core.errors

/**
 * DEFAULT reads error bodies as the common error model; CUSTOM as the type set with withTypeParse.
 */
enum class ErrorParse {
    DEFAULT,
    CUSTOM
}
