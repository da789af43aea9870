/*
 * Exception categories whose stored value string equals each constant's name.
 */
package com.renretix.logger.businesslogic.storage.entity

internal enum class ExceptionType(val value: String) {
   HANDLED("HANDLED"),
   UNHANDLED("UNHANDLED"),
   STRICT_MODE("STRICT_MODE"),
   UNKNOWN("UNKNOWN")
}
