package com.renretix.models.session.datasource

import com.renretix.models.models.Session

/**
 * The session held in memory (the app's single Session).
 */
class SessionDataSourceImpl(override val session: Session) : SessionDataSource
