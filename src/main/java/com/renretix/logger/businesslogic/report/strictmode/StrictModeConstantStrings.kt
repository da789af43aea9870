/*
 * Defines string keys for strict-mode options, one per boolean property of
 * StrictModeDefaultConfiguration. Each key's value is that property's exact name, so
 * DETECT_NETWORK holds "detectNetwork". Renaming a property without changing its key here breaks
 * that one-to-one match.
 */
package com.renretix.logger.businesslogic.report.strictmode

/**
 * The only key not named after a detection or penalty check; it pairs with the enableStrictMode
 * property.
 */
const val ENABLE_STRICT_MODE = "enableStrictMode"
const val DETECT_DISK_READS = "detectDiskReads"
const val DETECT_CUSTOM_SLOW_CALLS = "detectCustomSlowCalls"
const val DETECT_NETWORK = "detectNetwork"
const val DETECT_DISK_WRITES = "detectDiskWrites"
const val DETECT_UNBUFFERED_IO = "detectUnbufferedIo"
const val DETECT_RESOURCE_MISMATCHES = "detectResourceMismatches"
/**
 * The only key with a penalty prefix rather than detect.
 */
const val PENALTY_FLASH_SCREEN = "penaltyFlashScreen"
const val DETECT_LEAKED_CLOSABLE_OBJECTS = "detectLeakedClosableObjects"
const val DETECT_ACTIVITY_LEAKS = "detectActivityLeaks"
const val DETECT_FILE_URI_EXPOSURE = "detectFileUriExposure"
const val DETECT_LEAKED_REGISTRATION_OBJECTS = "detectLeakedRegistrationObjects"
const val DETECT_CLEARTEXT_NETWORK = "detectCleartextNetwork"
const val DETECT_CONTENT_URI_WITHOUT_PERMISSION = "detectContentUriWithoutPermission"
const val DETECT_LEAKED_SQL_LITE_OBJECTS = "detectLeakedSqlLiteObjects"
const val DETECT_UNTAGGED_SOCKETS = "detectUntaggedSockets"
const val DETECT_CREDENTIAL_PROTECTED_WHILE_LOCKED = "detectCredentialProtectedWhileLocked"
const val DETECT_NON_SDK_API_USAGE = "detectNonSdkApiUsage"
const val DETECT_IMPLICIT_DIRECT_BOOT = "detectImplicitDirectBoot"
