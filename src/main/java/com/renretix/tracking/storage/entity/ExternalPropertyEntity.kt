package com.renretix.tracking.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renretix.tracking.core.ExternalProperty

/**
 * Represents an external property to be stored in the database.
 *
 * @property property The external property.
 * @property value The value to be associated with the property.
 * @property owner The owner of the property.
 */
@Entity(tableName = "external_property")
data class ExternalPropertyEntity(
    @PrimaryKey
    @ColumnInfo(name = "property")
    val property: ExternalProperty,
    @ColumnInfo(name = "value")
    val value: String?,
    @ColumnInfo(name = "owner")
    val owner: String
)
