/*
 * Runs the My Account screens end to end under DeviceStartRunner with the app's own application
 * class. setUp installs a LocalBackend that records every request, adds the account's deep link
 * loader to the shared handler list if missing, sets the version flag and logs a user into the
 * session. Screens are reached as the app reaches them, by resolving a deep link or clicking a
 * row. opened rebuilds each started activity from its intent, and LocalBackend.waitFor lets
 * background loads finish before views are read. tearDown clears the flag and uninstalls the
 * backend.
 */
package com.renretix.my_account

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.di.ext.getKoin
import com.renretix.models.models.Session
import com.renretix.my_account.deeplink.MyAccountDeepLinkModuleLoader
import com.renretix.my_account.info.name.presentation.view.EditNameActivity
import com.renretix.my_account.info.personal.presentation.view.PersonalInformationActivity
import com.renretix.my_account.landing.presentation.view.LandingActivity
import com.renretix.routing.businesslogic.DeeplinkRouter
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The new My Account under the app's own start: its deep link (with the refactor variation of its flag) opens the
 * landing with the logged user; an option opens the personal info through its own deep link, whose name is edited
 * through the service; the session group logs out of this device through the service.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class MyAccountStartTest {

    /**
     * Installed again in each setUp and removed in tearDown, so requests hold only the current
     * test's calls.
     */
    private lateinit var backend: LocalBackend
    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The sessions and current-user paths are handed to the backend, each paired with an empty
        // string.
        backend = LocalBackend(listOf("/sessions/" to "", "/users/me" to "")).install(app)
        // MyAccountDI keeps the deep link list of the sandbox's first app (a process starts once): this app's list
        // gets the account's loader as a fresh process's would
        app.getKoin().get<MutableList<Any>>(named("deeplinkHandlers"))
            .run { if (none { it is MyAccountDeepLinkModuleLoader }) add(MyAccountDeepLinkModuleLoader()) }
        // The flag is set on through the flag SDK itself, with the "refactor" variation.
        FunWithFlags.getInstance().setFeature(MY_ACCOUNT_FLAG, FWFResult(true, "refactor", null, false))
        // userHash and userId form the logout path checked below: user 7, session device-7.
        app.getKoin().get<Session>().apply {
            userHash = "device-7"; userId = 7L; userName = "Ana"; userLastName = "Paz"; userEmail = "ana@mail.example"
        }
    }

    @After
    fun tearDown() {
        // Setting the feature to null after each test keeps the flag from reaching other tests in
        // the same process.
        FunWithFlags.getInstance().setFeature(MY_ACCOUNT_FLAG, null)
        backend.uninstall()
    }

    /** The screen [from] started (waiting for it), built as the system builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun opened(from: Activity): Activity {
        // Waits until the source activity has started another one; peek leaves the intent queued
        // for the next line to take.
        LocalBackend.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // The class is read from the intent's component and built with the same intent, so the new
        // screen gets the extras it was started with.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun landing(): Activity {
        // A plain AppCompatActivity is the host the router starts the landing from.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        app.getKoin().get<DeeplinkRouter>().resolveDeeplink(host, "renretix://my-account/dashboard", false)
        // The dashboard link must open LandingActivity itself.
        return opened(host).also { assertTrue(it is LandingActivity) }
    }

    private fun Activity.option(title: String) =
        findViewById<LinearLayout>(R.id.myAccountGroups).children.first { (it as TextView).text == title }

    @Test
    fun theLandingShowsTheUserAndOpensThePersonalInfo() {
        val landing = landing()
        // The name view is filled only after the user loads, so the test waits until it has text.
        LocalBackend.waitFor { landing.findViewById<TextView>(R.id.myAccountUserName).text.isNotEmpty() }
        // First and last name are joined by one space.
        assertEquals("Ana Paz", landing.findViewById<TextView>(R.id.myAccountUserName).text.toString())
        assertEquals("ana@mail.example", landing.findViewById<TextView>(R.id.myAccountUserEmail).text.toString())

        // The row opens the personal info screen, which opened then builds from the started
        // intent.
        landing.option("Personal information").performClick()
        val info = opened(landing)

        assertTrue(info is PersonalInformationActivity)
        LocalBackend.waitFor { info.findViewById<TextView>(R.id.personalInfoName).text.isNotEmpty() }
        assertEquals("Ana Paz", info.findViewById<TextView>(R.id.personalInfoName).text.toString())
        assertEquals("ana@mail.example", info.findViewById<TextView>(R.id.personalInfoEmail).text.toString())
    }

    @Test
    fun theSessionGroupLogsOutOfThisDevice() {
        val landing = landing()
        // Waits for the groups to be filled before looking up the logout row by its string
        // resource.
        LocalBackend.waitFor { landing.findViewById<LinearLayout>(R.id.myAccountGroups).childCount > 0 }

        landing.option(landing.getString(R.string.my_account_logout)).performClick()

        // The landing finishes once the logout call completes.
        LocalBackend.waitFor { landing.isFinishing }
        assertTrue(landing.isFinishing)
        // Exactly one request went to a sessions path, and it was a DELETE.
        assertEquals("DELETE", backend.requests.single { it.url.encodedPath.contains("/sessions/") }.method)
        // The path is built from user id 7 and the session hash device-7 set in setUp.
        assertTrue(backend.asked("/mobile/v1/users/7/sessions/device-7"))
    }

    @Test
    fun thePersonalInfoLinkEditsTheNameThroughTheService() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The personal info link is resolved directly, without passing through the landing.
        app.getKoin().get<DeeplinkRouter>().resolveDeeplink(host, "renretix://my-account/personal-info", false)
        val info = opened(host)
        assertTrue(info is PersonalInformationActivity)
        LocalBackend.waitFor { info.findViewById<TextView>(R.id.personalInfoName).text.isNotEmpty() }

        // Clicking the name opens the name editor.
        info.findViewById<TextView>(R.id.personalInfoName).performClick()
        val edit = opened(info)
        assertTrue(edit is EditNameActivity)
        // The editor is prefilled from the user; waiting on the first name field gives both fields
        // time to be set.
        LocalBackend.waitFor { edit.findViewById<EditText>(R.id.editNameFirstName).text.isNotEmpty() }
        assertEquals("Paz", edit.findViewById<EditText>(R.id.editNameLastName).text.toString())
        // Spaces around the new name test trimming: the body checked below holds "Anabel".
        edit.findViewById<EditText>(R.id.editNameFirstName).setText(" Anabel ")
        edit.findViewById<View>(R.id.editNameSaveButton).performClick()

        LocalBackend.waitFor { edit.isFinishing }
        // The editor reports RESULT_OK back to the personal info screen.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // Exactly one request went to /mobile/v1/users/me.
        val asked = backend.requests.single { it.url.encodedPath == "/mobile/v1/users/me" }
        assertEquals("PATCH", asked.method)
        // The PATCH body is read from an okio Buffer and checked only for the name field, so its
        // other fields are not constrained.
        assertTrue(okio.Buffer().also { asked.body!!.writeTo(it) }.readUtf8().contains("\"name\":\"Anabel\""))
        // After the editor returns, the personal info screen shows the new first name with the
        // unchanged last name.
        LocalBackend.waitFor { info.findViewById<TextView>(R.id.personalInfoName).text == "Anabel Paz" }
        assertEquals("Anabel Paz", info.findViewById<TextView>(R.id.personalInfoName).text.toString())
    }

    private companion object {
        /**
         * Key of the version flag set in setUp and cleared in tearDown.
         */
        const val MY_ACCOUNT_FLAG = "ab-and-my-account-version"
    }
}
