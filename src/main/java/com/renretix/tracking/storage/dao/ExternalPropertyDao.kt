/*
 * Room data access for the external_property table: replacing inserts, lookups by property name,
 * and deleting every row.
 */
package com.renretix.tracking.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.storage.entity.ExternalPropertyEntity

@Dao
interface ExternalPropertyDao {

    /**
     * REPLACE overwrites a row that clashes on the primary key or a unique index, so inserting
     * again updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExternalProperty(externalPropertyEntity: ExternalPropertyEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExternalProperties(externalPropertyEntities: List<ExternalPropertyEntity>)

    /**
     * Returns null when no row matches the property name.
     */
    @Query("SELECT * FROM external_property WHERE external_property.property =:property")
    suspend fun getExternalProperty(property: String): ExternalPropertyEntity?

    @Query("SELECT * FROM external_property WHERE external_property.property IN (:properties)")
    suspend fun getExternalProperties(properties: List<ExternalProperty>): List<ExternalPropertyEntity>?

    @Query("DELETE FROM external_property")
    suspend fun cleanExternalProperties()
}
