package com.renretix.models.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One remote configuration flag as stored: its key, whether it is on, and the app version it was
 * fetched for.
 */
@Entity(tableName = "Configuration")
data class Configuration(
    @PrimaryKey
    val key: String,
    val value: Boolean,
    val version: Int
)
