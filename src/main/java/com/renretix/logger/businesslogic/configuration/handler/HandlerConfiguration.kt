package com.renretix.logger.businesslogic.configuration.handler

import com.renretix.logger.businesslogic.report.Reference

/**
 * The settings of one report handler; [reference] is the key LoggerManager registers it under.
 */
abstract class HandlerConfiguration(open var enabled: Boolean, val reference: Reference)
