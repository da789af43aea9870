package com.renretix.logger.businesslogic.configuration.handler

import com.renretix.logger.businesslogic.report.Reference

/**
 * Turns on the in-app handler, which logs to logcat, keeps exceptions for the debug screens and
 * catches uncaught exceptions.
 */
data class ApplicationConfiguration(
    override var enabled: Boolean = true,
) : HandlerConfiguration(enabled, Reference.APPLICATION_HANDLER_REFERENCE)
