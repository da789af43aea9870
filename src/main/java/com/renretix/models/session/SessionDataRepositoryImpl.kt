/*
 * Answers the user id straight from the data source's session, reading it anew on each call.
 */
package com.renretix.models.session

import com.renretix.models.session.datasource.SessionDataSource
import com.renretix.models.session.interfaces.SessionDataRepository

class SessionDataRepositoryImpl(private val dataSource: SessionDataSource) : SessionDataRepository {
    override fun getUserId(): Long? = dataSource.session.userId
}
