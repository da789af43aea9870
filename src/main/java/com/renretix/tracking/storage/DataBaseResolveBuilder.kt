/*
 * Chooses between a disk-backed and an in-memory Room database for ModuleDatabase, based on the
 * tracking properties.
 */
package com.renretix.tracking.storage

import android.content.Context
import androidx.room.Room
import com.renretix.tracking.internal.TrackingProperties
import com.renretix.tracking.storage.config.DataBaseMigrations.DATABASE_NAME

class DataBaseResolveBuilder(private val trackingProperties: TrackingProperties, private val context: Context) {

    /**
     * Has no backing field, so every read builds and returns a new database instance.
     */
    val dataBaseBuild: ModuleDatabase
        get() {
            val databaseBuilder = if (trackingProperties.inMemoryDatabase()) {
                Room.inMemoryDatabaseBuilder(context, ModuleDatabase::class.java)
            } else {
                Room.databaseBuilder(context, ModuleDatabase::class.java, DATABASE_NAME)
            }
            return databaseBuilder.build()
        }
}
