/*
 * Declares the Room database at schema version 23 and gives one accessor each for addresses,
 * address searches, chat messages, configuration, logged events, order reminders, recent searches,
 * shop searches and verticals. The tables behind these accessors are created by
 * MigrationsProvider's steps.
 */
package com.renretix.servicecore.internal.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import com.renretix.servicecore.internal.dao.clients.AddressSearchDao
import com.renretix.servicecore.internal.dao.clients.AddressesDao
import com.renretix.servicecore.internal.dao.clients.ChatMessagesDao
import com.renretix.servicecore.internal.dao.clients.ConfigurationDao
import com.renretix.servicecore.internal.dao.clients.LogEventDataDao
import com.renretix.servicecore.internal.dao.clients.OrderReminderDao
import com.renretix.servicecore.internal.dao.clients.RecentlySearchDao
import com.renretix.servicecore.internal.dao.clients.ShopRecentlySearchDao
import com.renretix.servicecore.internal.dao.clients.VerticalDao

/**
 * The app's database (schema version 23); Room builds AppDatabase_Impl for it.
 */
@Database(entities = [], version = 23, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements each abstract accessor in the generated class; callers get DAOs from here,
     * not by constructing them.
     */
    abstract val addressSearchDao: AddressSearchDao
    abstract val addressesDao: AddressesDao
    abstract val chatMessagesDao: ChatMessagesDao
    abstract val configurationDao: ConfigurationDao
    abstract val logEventDataDao: LogEventDataDao
    abstract val orderReminderDao: OrderReminderDao
    abstract val recentlySearchDao: RecentlySearchDao
    abstract val shopRecentlySearchDao: ShopRecentlySearchDao
    abstract val verticalDao: VerticalDao
}
