package com.renretix.logger.businesslogic.configuration.handler

import com.renretix.logger.businesslogic.report.Reference

/**
 * To configure the handler for NewRelic,
 * put here the params to connect with your new relic account/application.
 *
 * @param applicationToken      -   Your new relic application token. If you don't have an token, visit:
 *                                  newrelic.com => login/signup => applications => right panel, tap "add application" => enter a name =>
 *                                  visit documentation => "Send an event with an HTTP request", the dashboard show the token.
 *                                  recommendation: for production, create two independent applications, one for development/staging and one for tests/production
 * @param enabled               -   is NewRelic the main handler? repeat this for all handlers you want to use
 */
data class NewRelicConfiguration(
    var applicationToken: String,
    override var enabled: Boolean = true,
) : HandlerConfiguration(enabled, Reference.NEWRELIC_HANDLER_REFERENCE)
