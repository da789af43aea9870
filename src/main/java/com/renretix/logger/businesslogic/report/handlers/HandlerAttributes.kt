package com.renretix.logger.businesslogic.report.handlers

/**
 * Names of the attributes a report handler attaches to every report.
 */
enum class HandlerAttributes(val value: String) {
    MODULE_NAME("moduleName"),
    USER_EMAIL("userEmail"),
    USER_HASH("userHash"),
    USER_ID("userId"),
    USER_NAME("userName"),
    X_TRACE_ID("xTraceId")
}
