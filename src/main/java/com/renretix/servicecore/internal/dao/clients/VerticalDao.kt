/*
 * Looks up the name stored for a business type, ignoring letter case, and returns null when
 * nothing matches.
 */
package com.renretix.servicecore.internal.dao.clients

import androidx.room.Dao
import androidx.room.Query

@Dao
interface VerticalDao {
    @Query("SELECT name FROM table_vertical WHERE businessType = :businessType COLLATE NOCASE LIMIT 1")
    fun getVerticalName(businessType: String): String?
}
