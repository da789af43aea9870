package com.renretix.logger.businesslogic.report.handlers.util

import android.app.Activity

interface ErrorHandlerUtil {

    companion object {
        private const val STAGING_FLAVOR = "staging"
        private const val NIGHT_FLAVOR = "night"

        private const val ACTIVITY_PACKAGE_MOBILE = "com.renretix.activities"
        private const val PRINCIPAL_PACKAGE = "com.renretix"
        private const val UNKNOWN = "Unknown"
        private const val MOBILE_APP_MODULE = "mobile app"
    }

    fun setupModuleName() {}

    /**
     * Get the name of the module that an activity belongs.
     * This method will return mobile app in case the activity belongs to a monopackage module.
     * If the caller isn't an activity is possible to use{@link ErrorHandlerUtil#getCallerModuleName()}
     */
    fun Activity.getModule(): String = javaClass.name.getModule()

    /**
     * Get the name of the module that invoke a generic method.
     * This method will return mobile app in case the caller belongs to a monopackage module.
     * If the caller is an activity prefer to use {@link ErrorHandlerUtil#getModule(Activity)}
     * This return the module of the caller from where is invoked
     */
    fun getCallerModuleName(): String {
        val trace = Thread.currentThread().stackTrace
        val callerIndex = trace.indexOfLast { it.methodName == "getCallerModuleName" } + 1
        val origin = trace.copyOfRange(callerIndex, trace.size).getOriginClassName()
        return origin.getModule()
    }

    fun Throwable.getModule(): String {
        // The module comes from where the root cause was thrown, not from any wrapping exception.
        return getPrincipalCause(this).getCallerClass().getModule()
    }

    fun clearModuleName() {}

    fun Activity.isPeyaActivity(): Boolean = javaClass.name.isPeyaModule()

    private fun String.isPeyaModule(): Boolean = this.startsWith(PRINCIPAL_PACKAGE)

    /**
     * Follows cause links down to the innermost throwable.
     */
    fun getPrincipalCause(cause: Throwable): Throwable = if (cause.cause != null) getPrincipalCause(cause.cause!!) else cause

    private fun Throwable.getCallerClass(): String {
        val stackTraceElement: Array<StackTraceElement> = stackTrace
        return stackTraceElement.getOriginClassName()
    }

    /**
     * Element 0 is the most recent frame. An empty trace gives UNKNOWN, which getModule also maps
     * to UNKNOWN.
     */
    private fun Array<StackTraceElement>.getOriginClassName(): String {
        return if (this.isNotEmpty()) {
            get(0).className
        } else {
            UNKNOWN
        }
    }

    private fun String.getModule(): String {
        return when {
            // Must precede the principal package check, which would also match activity classes.
            startsWith(ACTIVITY_PACKAGE_MOBILE) -> MOBILE_APP_MODULE
            startsWith(PRINCIPAL_PACKAGE) -> {
                // Takes the third dot segment, or the fourth when any segment equals a flavor
                // name: "com.renretix.cart.Foo" and "com.renretix.staging.cart.Foo" both give
                // "cart". Names with too few segments throw.
                val splitClass = this.split(".")
                if (splitClass.contains(STAGING_FLAVOR) || splitClass.contains(NIGHT_FLAVOR)) {
                    splitClass[3]
                } else {
                    splitClass[2]
                }
            }
            else -> {
                UNKNOWN
            }
        }
    }
}
