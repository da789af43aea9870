/*
 * Declares the Room database with one table from ExternalPropertyEntity and registers
 * ExternalPropertyConverter; DataBaseResolveBuilder builds its instances.
 */
package com.renretix.tracking.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.renretix.tracking.storage.config.DataBaseMigrations.DATABASE_VERSION
import com.renretix.tracking.storage.converter.ExternalPropertyConverter
import com.renretix.tracking.storage.dao.ExternalPropertyDao
import com.renretix.tracking.storage.entity.ExternalPropertyEntity

/**
 * With exportSchema false, Room writes no schema file; the version comes from DataBaseMigrations.
 */
@Database(entities = [ExternalPropertyEntity::class], version = DATABASE_VERSION, exportSchema = false)
@TypeConverters(ExternalPropertyConverter::class)
abstract class ModuleDatabase : RoomDatabase() {

    abstract fun externalPropertyDao(): ExternalPropertyDao
}
