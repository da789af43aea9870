package com.renretix.models.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A text the user searched, as stored: when it was last searched, by which user and in which
 * vertical (business type).
 */
@Entity(tableName = "RecentlySearchText")
class RecentlySearchText(
    var text: String?,
    var updatedDate: Date?,
    var userId: Long,
    var vertical: String?,
) {
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0
}
