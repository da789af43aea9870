package com.renretix.activities

/**
 * Whether the refactored stamps screen is used; set from the AND_MYSTAMPS_REFACTOR flag when the
 * flags are fetched, read when the stamps screen is opened.
 */
object StampsConfiguration {
    @get:JvmName("isRefactorEnabled")
    var refactorEnabled: Boolean = false
}
