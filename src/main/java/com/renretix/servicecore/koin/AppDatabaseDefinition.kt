/*
 * Builds the Room database as a Koin definition, resolving the Android context and the database
 * file name from the scope.
 */
package com.renretix.servicecore.koin

import androidx.room.Room

import com.renretix.commons.properties.AppProperties
import com.renretix.servicecore.internal.dao.AppDatabase
import com.renretix.servicecore.internal.dao.MigrationsProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppDatabaseDefinition : (Scope, DefinitionParameters) -> AppDatabase {
    /**
     * Room chains the registered steps to reach the current version; when an upgrade crosses a
     * version with no step, such as 6 to 7 or 12 to 13, the destructive fallback drops and
     * recreates the tables, losing stored rows.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppDatabase = Room.databaseBuilder(
        scope.get(),
        AppDatabase::class.java,
        scope.get<AppProperties>().appDBName()
    ).addMigrations(
        MigrationsProvider.MIGRATION_2_3,
        MigrationsProvider.MIGRATION_3_4,
        MigrationsProvider.MIGRATION_4_5,
        MigrationsProvider.MIGRATION_5_6,
        MigrationsProvider.MIGRATION_7_8,
        MigrationsProvider.MIGRATION_8_9,
        MigrationsProvider.MIGRATION_9_10,
        MigrationsProvider.MIGRATION_10_11,
        MigrationsProvider.MIGRATION_11_12,
        MigrationsProvider.MIGRATION_15_16,
        MigrationsProvider.MIGRATION_18_19,
        MigrationsProvider.MIGRATION_19_20,
        MigrationsProvider.MIGRATION_20_21,
        MigrationsProvider.MIGRATION_21_22,
        MigrationsProvider.MIGRATION_22_23
    ).fallbackToDestructiveMigration().build()
}
