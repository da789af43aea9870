package com.renretix.commons.flows.shopping.exception

/**
 * A navigation argument was built without the parameters its screen needs.
 */
class ParamNavigationRequired(message: String) : Exception(message)
