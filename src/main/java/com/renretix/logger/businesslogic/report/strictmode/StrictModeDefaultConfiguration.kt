/*
 * Holds nineteen read-only strict-mode flags that all default to true, so a no-argument instance
 * enables every option and callers turn single ones off with named arguments.
 */
package com.renretix.logger.businesslogic.report.strictmode

/**
 * Each property name equals one string constant in StrictModeConstantStrings, for example
 * detectDiskReads and DETECT_DISK_READS, so add or rename both together.
 */
class StrictModeDefaultConfiguration(
    val enableStrictMode: Boolean = true,
    val detectDiskReads: Boolean = true,
    val detectDiskWrites: Boolean = true,
    val detectCustomSlowCalls: Boolean = true,
    val detectNetwork: Boolean = true,
    val detectResourceMismatches: Boolean = true,
    val detectUnbufferedIo: Boolean = true,
    val penaltyFlashScreen: Boolean = true,
    val detectLeakedClosableObjects: Boolean = true,
    val detectLeakedSqlLiteObjects: Boolean = true,
    val detectActivityLeaks: Boolean = true,
    val detectFileUriExposure: Boolean = true,
    val detectLeakedRegistrationObjects: Boolean = true,
    val detectCleartextNetwork: Boolean = true,
    val detectContentUriWithoutPermission: Boolean = true,
    val detectUntaggedSockets: Boolean = true,
    val detectCredentialProtectedWhileLocked: Boolean = true,
    val detectNonSdkApiUsage: Boolean = true,
    val detectImplicitDirectBoot: Boolean = true
)
