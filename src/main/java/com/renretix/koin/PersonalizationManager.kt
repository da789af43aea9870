package com.renretix.koin

import com.renretix.global.PersonalizationManagerI

/**
 * Stand-in for the personalization service's client: the code holds no personalization service or
 * data to fetch at login or at the app init, so setting it up and clearing it at logout have
 * nothing to do.
 */
class PersonalizationManager : PersonalizationManagerI {

    override fun setupPersonalization() {}

    override fun clearData() {}
}
