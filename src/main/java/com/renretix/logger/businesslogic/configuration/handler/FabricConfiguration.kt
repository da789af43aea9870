package com.renretix.logger.businesslogic.configuration.handler

import com.renretix.logger.businesslogic.report.Reference

/**
 * Turns on the Crashlytics handler.
 */
data class FabricConfiguration(
    override var enabled: Boolean = true,
) : HandlerConfiguration(enabled, Reference.FABRIC_HANDLER_REFERENCE)
