/*
 * Process-wide holder for the current module name, kept in step by ApplicationHandler.
 */
package com.renretix.logger.businesslogic.report.handlers.application

internal object ApplicationState {

    @get:JvmName("moduleNameValue")
    var moduleName: String? = null

    fun getModuleName(): String? = moduleName
}
