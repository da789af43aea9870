package com.renretix.models.session

import com.renretix.models.session.datasource.SessionDataSource
import com.renretix.models.session.interfaces.UserDataRepository

class UserDataRepositoryImpl(private val dataSource: SessionDataSource) : UserDataRepository {
    override fun getUserId(): Long? = dataSource.session.userId

    /**
     * Read from the session on each call, so it follows logins and logouts.
     */
    override fun getUserData(): UserData = dataSource.session.let {
        UserData(userId = it.userId, userHash = it.userHash, isLogged = it.isLogged)
    }
}
