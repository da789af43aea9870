package com.renretix.orderstatus

import android.app.Activity
import android.app.Application
import com.renretix.activities.LocalBackend
import com.renretix.di.ext.getKoin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * For the orders part's tests under the app's start (DeviceStartRunner with RenreTix): the started app with the
 * services' [answers] (and [codes]) on this machine, in Uruguay, its user logged in unless [loggedIn] is false;
 * [home] is the screen the flows are called from. The test's @After calls `backend.uninstall()`.
 */
class OrdersAppStart(vararg answers: Pair<String, String>, codes: Map<String, Int> = emptyMap(), loggedIn: Boolean = true) {
    val app: Application = RuntimeEnvironment.getApplication()
    val backend = LocalBackend(answers.toList(), codes).install(app)

    init {
        if (loggedIn) app.getKoin().get<Session>().apply { userHash = "user-hash"; userId = 7L }
        app.getKoin().get<LocationDataRepository>().setSelectedCountry(Country(id = 1, code = "UY", url = "uy"))
    }

    val home: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    inline fun <reified T : Any> get(): T = app.getKoin().get()
}
