package com.renretix.servicecore.internal.dao.clients

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renretix.models.models.db.Configuration

/**
 * The remote configuration flags, one row per key, with the app version they were fetched for.
 */
@Dao
interface ConfigurationDao {
    @get:Query("SELECT * FROM Configuration")
    val configuration: List<Configuration>

    /**
     * 0 when nothing is stored.
     */
    @Query("SELECT IFNULL(MAX(version), 0) FROM Configuration")
    fun getVersion(): Int

    /**
     * Replaces rows with the same key; returns the row ids written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveConfig(configs: List<Configuration>): List<Long>
}
