package com.renretix.global.properties

/**
 * What the logger's report handlers need from the build: the New Relic application token.
 */
interface LoggerProperties {
    val newRelicToken: String
}
