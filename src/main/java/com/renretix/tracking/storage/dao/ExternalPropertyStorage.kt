/*
 * Wraps ExternalPropertyDao, turning ExternalProperty keys and any values into owner-tagged
 * ExternalPropertyEntity rows and reading them back. Values are stored as toString text, so reads
 * never give back the original types.
 */
package com.renretix.tracking.storage.dao

import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.storage.entity.ExternalPropertyEntity

class ExternalPropertyStorage(private val externalPropertyDao: ExternalPropertyDao) {

    suspend fun insertExternalProperty(externalProperty: ExternalProperty, value: Any?, owner: String) {
        val externalPropertyEntity = createExternalPropertyEntity(externalProperty, value, owner)
        externalPropertyDao.insertExternalProperty(externalPropertyEntity)
    }

    /**
     * All pairs share one owner and go to the DAO in a single list insert.
     */
    suspend fun insertExternalProperties(vararg externalProperties: Pair<ExternalProperty, Any?>, owner: String) {
        val externalPropertiesEntity = externalProperties.toList()
            .map { externalProperty ->
                createExternalPropertyEntity(externalProperty.first, externalProperty.second, owner)
            }
        externalPropertyDao.insertExternalProperties(externalPropertiesEntity)
    }

    /**
     * Null means either no row or a row whose value was null.
     */
    suspend fun getExternalProperty(externalProperty: ExternalProperty): String? {
        val externalPropertyEntity = externalPropertyDao.getExternalProperty(externalProperty.property)
        return externalPropertyEntity?.value
    }

    /**
     * A null DAO result becomes an empty list.
     */
    suspend fun getExternalProperties(externalProperties: List<ExternalProperty>): List<ExternalPropertyEntity> =
        externalPropertyDao.getExternalProperties(externalProperties) ?: emptyList()

    suspend fun cleanExternalProperties() {
        externalPropertyDao.cleanExternalProperties()
    }

    /**
     * For example, 42 is stored as "42", and null stays null.
     */
    private fun createExternalPropertyEntity(externalProperty: ExternalProperty, value: Any?, owner: String): ExternalPropertyEntity =
        ExternalPropertyEntity(externalProperty, value?.toString(), owner)
}
