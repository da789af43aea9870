/*
 * Shared database file name and schema version used when building ModuleDatabase.
 */
package com.renretix.tracking.storage.config

object DataBaseMigrations {
    const val DATABASE_NAME = "tracking_database"
    const val DATABASE_VERSION = 1
}
