/*
 * A base for Robolectric tests of the rewards screens. Each test starts the real app with a local
 * backend built from the subclass's path-and-body answers, a logged-in user, a selected country,
 * and a blank Activity as the starting screen. The backend is installed first and uninstalled
 * after each test. The helpers wait on that backend: next() takes the next intent a screen
 * started, and shows() lays the window out at a fixed size and searches its texts.
 */
package com.renretix.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.di.ext.getKoin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rewards part's screens under the app's own start: a logged-in user in Uruguay, the services answered on this
 * machine with [answers], and a plain screen of the app ([source]) to open them from.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
abstract class RewardsScreens(answers: List<Pair<String, String>>) {

    /**
     * JUnit builds a new test instance per test, so each test gets its own server over the answers
     * the subclass passed in.
     */
    protected val server = LocalBackend(answers)
    protected lateinit var source: Activity

    @Before
    fun startTheApp() {
        val app = RuntimeEnvironment.getApplication()
        server.install(app)
        app.getKoin().get<Session>().apply {
            userHash = "user-hash"
            userId = 42L
            userName = "Ana"
            userLastName = "Perez"
            userEmail = "ana@mail.example"
        }
        app.getKoin().get<LocationDataRepository>().setSelectedCountry(Country(id = 1, code = "uy", url = "uy"))
        // setup() runs the create, start and resume steps, so this screen's shadow records every
        // startActivity call that navigation helpers make from it.
        source = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stopTheApp() {
        server.uninstall()
    }

    /** The screen [from] opened last (waiting for it). */
    protected fun next(from: Activity): Intent {
        // Peeking does not consume the intent, so waiting leaves it in place, and the pop below
        // hands each started intent out exactly once.
        LocalBackend.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /**
     * Marks the whole tree, so the next measure and layout redo every view instead of keeping
     * sizes measured before the answers arrived.
     */
    private fun forceLayout(view: View) {
        view.forceLayout()
        if (view is ViewGroup) (0 until view.childCount).forEach { forceLayout(view.getChildAt(it)) }
    }

    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether the screen, laid out, shows [text] (waiting for the services' answers). */
    protected fun shows(screen: Activity, text: String): Boolean {
        val root = screen.window.decorView
        val found = {
            forceLayout(root)
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            texts(root).any { it.contains(text) }
        }
        LocalBackend.waitFor(found)
        // The answer is taken from this last check, not from what waitFor itself returns.
        return found()
    }
}
