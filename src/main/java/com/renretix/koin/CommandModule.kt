package com.renretix.koin

import com.renretix.command.LoggerFlowsImpl
import com.renretix.logger.commons.flows.LoggerFlows
import org.koin.dsl.module

/**
 * The app's implementations of the flows the libraries navigate through and that no library
 * implements itself: the logger's screens (shake, crash, JSON view).
 */
val commandModule = module {
    single<LoggerFlows> { LoggerFlowsImpl() }
}
