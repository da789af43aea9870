package com.renretix.global

/**
 * Keeps the logged user's personalization data: set up after a login or the app init finds the user
 * logged, cleared at logout.
 */
interface PersonalizationManagerI {

    fun setupPersonalization()

    fun clearData()
}
