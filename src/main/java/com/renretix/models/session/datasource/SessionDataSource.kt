package com.renretix.models.session.datasource

import com.renretix.models.models.Session

/**
 * Where the user's session is kept.
 */
interface SessionDataSource {
    val session: Session
}
