/*
 * The keys of ReportHandler's map; each key holds at most one handler.
 */
package com.renretix.logger.businesslogic.report

enum class Reference {
    NEWRELIC_HANDLER_REFERENCE,
    FABRIC_HANDLER_REFERENCE,
    APPLICATION_HANDLER_REFERENCE
}
