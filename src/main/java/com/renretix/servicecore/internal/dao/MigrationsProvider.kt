/*
 * Supplies Room Migration objects for the app database. Every step runs the same list of CREATE
 * TABLE IF NOT EXISTS statements, whatever its versions, so in a chain of steps the first creates
 * any absent table and the rest change nothing. No step alters the columns of a table that already
 * exists.
 */
package com.renretix.servicecore.internal.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The upgrade steps AppDatabaseDefinition registers. Each step adds the tables of the current
 * schema that the stored database does not have yet; tables it already has keep their rows.
 */
internal object MigrationsProvider {

    /**
     * Each statement stands alone and refers to no other table, so the list order does not matter.
     * The backticks quote column names such as key, value and position.
     */
    private val CREATE_TABLES = listOf(
        "CREATE TABLE IF NOT EXISTS `AddressSearch` (`countryId` INTEGER NOT NULL, `isSplitAddress` INTEGER NOT NULL, `street` TEXT, `corner` TEXT, `doorNumber` TEXT, `streetType_id` INTEGER, `streetType_name` TEXT, PRIMARY KEY(`countryId`, `isSplitAddress`))",
        "CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER, `corner` TEXT, `complement` TEXT, `street` TEXT, `streetType` TEXT, `doorNumber` TEXT, `alias` TEXT, `notes` TEXT, `zipCode` TEXT, `latitude` TEXT, `longitude` TEXT, `phone` TEXT, `area` TEXT, `cityName` TEXT, `isValidated` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `Configuration` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`key`))",
        "CREATE TABLE IF NOT EXISTS `EventData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `name` TEXT, `valid` INTEGER, `date` INTEGER, `properties` TEXT, `missing` TEXT, `invalid` TEXT, `validparams` TEXT, `novalidated` TEXT, `body` TEXT, `exception` TEXT, `defaultValue` INTEGER, `trackResponse` INTEGER, `forceRequest` INTEGER, `fwfResult` INTEGER)",
        "CREATE TABLE IF NOT EXISTS `RecentlySearchText` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `updatedDate` INTEGER, `userId` INTEGER NOT NULL, `vertical` TEXT)",
        "CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `message` TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `orderreminderviewmodel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `shopName` TEXT NOT NULL, `deeplink` TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `shoprecentlysearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `updatedDate` INTEGER, `userId` INTEGER NOT NULL, `shopId` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `table_vertical` (`id` INTEGER NOT NULL, `position` TEXT NOT NULL, `icon` TEXT NOT NULL, `name` TEXT NOT NULL, `gender` INTEGER NOT NULL, `image` TEXT NOT NULL, `businessType` TEXT NOT NULL, `plural` TEXT NOT NULL, `singular` TEXT NOT NULL, PRIMARY KEY(`id`))"
    )

    /**
     * from and to only tell Room which stored version the step applies to. Running it on a
     * database that already has every table does nothing, because each statement is IF NOT EXISTS.
     */
    private fun step(from: Int, to: Int): Migration = object : Migration(from, to) {
        override fun migrate(database: SupportSQLiteDatabase) {
            CREATE_TABLES.forEach { database.execSQL(it) }
        }
    }

    /**
     * Example: a database stored at version 2 runs 2_3, 3_4, 4_5 and 5_6 in turn, and after the
     * first step each one finds every table present.
     */
    val MIGRATION_2_3: Migration = step(2, 3)
    val MIGRATION_3_4: Migration = step(3, 4)
    val MIGRATION_4_5: Migration = step(4, 5)
    val MIGRATION_5_6: Migration = step(5, 6)
    val MIGRATION_7_8: Migration = step(7, 8)
    val MIGRATION_8_9: Migration = step(8, 9)
    val MIGRATION_9_10: Migration = step(9, 10)
    val MIGRATION_10_11: Migration = step(10, 11)
    val MIGRATION_11_12: Migration = step(11, 12)
    val MIGRATION_15_16: Migration = step(15, 16)
    /**
     * Example: a database stored at version 18 runs this step and the four after it; only this
     * first one can create tables.
     */
    val MIGRATION_18_19: Migration = step(18, 19)
    val MIGRATION_19_20: Migration = step(19, 20)
    val MIGRATION_20_21: Migration = step(20, 21)
    val MIGRATION_21_22: Migration = step(21, 22)
    val MIGRATION_22_23: Migration = step(22, 23)
}
