/*
 * Thrown with a fixed message when the login buttons configuration is invalid.
 */
package com.renretix.useraccount.v2.infrastructure.services.configurable

class InvalidButtonConfigurationException : Exception("Invalid login buttons configuration")
