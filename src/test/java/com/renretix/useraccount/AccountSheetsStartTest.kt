/*
 * Runs under DeviceStartRunner with RenreTix as the Application, so the app's own startup and Koin
 * graph are in use. Each test calls start, which installs a LocalBackend with the given answers
 * and launches a blank AppCompatActivity as the host. Tests seed Koin-held state (selected shop,
 * selected country, Session) before opening any UI, and idle the main looper after each show and
 * click. Results are read from the latest dialog, started intents, activity results and the
 * requests the backend recorded. tearDown uninstalls the backend, so every test has to call start.
 */
package com.renretix.useraccount

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.detail.entities.ui.AgeValidationModalBuilder
import com.renretix.di.ext.getKoin
import com.renretix.legal.LegalInfoBottomSheetFragment
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.AgeRestriction
import com.renretix.models.models.location.Country
import com.renretix.models.models.shopping.Shop
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.useracount.UserChangePasswordActivity
import com.renretix.activities.UserChangeEmailActivity
import com.renretix.activities.UserSettingsActivity
import com.renretix.activities.laidOut
import com.renretix.activities.shownTexts
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The account's modals and small screens under the app's own start (RenreTix), each opened as its caller opens it,
 * with the services answered on this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class AccountSheetsStartTest {

    /**
     * Set only by start; tearDown reads it, so a test that skipped start would fail there with an
     * uninitialised property.
     */
    private lateinit var backend: LocalBackend
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The pairs are handed to LocalBackend as its answers; the password test passes an endpoint
     * path with an empty JSON body.
     */
    private fun start(vararg answers: Pair<String, String>): AppCompatActivity {
        backend = LocalBackend(answers.toList()).install(app)
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.uninstall()

    @Test
    fun theAgeModalAsksTheShopCountrysAgeAndKeepsTheAnswer() {
        val host = start()
        // The modal reads this shop's country, which has an age of majority of 21 and BINARY
        // validation.
        app.getKoin().get<ShopDataRepository>().setSelectedShop(Shop().apply {
            id = 44L
            country = Country(id = 1, ageRestriction = AgeRestriction(message = "", ageOfMajority = 21, ageValdiationType = "BINARY"))
        })
        val answers = mutableListOf<Boolean>()

        // The callback appends each answer, so the list shows both how many answers came and what
        // they were.
        app.getKoin().get<AgeValidationModalBuilder>().showModal(host) { answers += it }
        shadowOf(Looper.getMainLooper()).idle()

        val modal = ShadowDialog.getLatestDialog()
        // The subtitle expected is the string resource formatted with 21, the shop country's age.
        assertEquals(host.getString(R.string.age_validation_products_not_available_modal, 21),
            modal.findViewById<TextView>(R.id.textViewSubtitle).text.toString())
        // Tapping the adult button should give true to the callback and also store true in
        // Session.userAgeValidationBinary.
        modal.findViewById<View>(R.id.buttonAdult).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), answers)
        assertEquals(true, app.getKoin().get<Session>().userAgeValidationBinary)
    }

    @Test
    fun theLegalSheetOpensTheCountrysTerms() {
        val host = start()
        // The country's code "uy" decides which terms page the sheet opens, as the asserts below
        // expect.
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")

        val sheet = LegalInfoBottomSheetFragment.newInstance().apply { show(host.supportFragmentManager) }
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<View>(R.id.legal_info_terms).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = shadowOf(host).nextStartedActivity
        // Collects every extra value whatever its key, so the check does not depend on the key
        // names.
        val extras = page.extras!!.let { bundle -> bundle.keySet().map { bundle.get(it) } }
        assertTrue(extras.toString(), extras.containsAll(listOf("Terms and conditions", "https://food-uy.example/about/tyc_generals")))
        // The sheet dismisses itself after the tap.
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun theSettingsNameTheirSwitchesAndOpenTheEmailChange() {
        val host = start()
        // Seeded before the settings screen opens; with these values the test expects the change
        // e-mail row to be shown.
        app.getKoin().get<Session>().apply {
            userHash = "user-7"; userId = 7L; userName = "Ana"; userEmail = "ana@mail.example"; isEmailModificationAvailable = true
        }

        // as My Account opens them
        host.startActivityForResult(Intent(host, UserSettingsActivity::class.java), 30)
        // Built from the intent the host actually started, so the screen gets the same intent a
        // real launch would give it.
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val shown = shownTexts(laidOut(settings.window.decorView))
        assertTrue(shown.toString(), shown.containsAll(listOf("Change e-mail", "News and promotions by e-mail", "Review reminders on this phone")))
        val changeEmail = settings.findViewById<View>(R.id.relativeSettingsChangeEmail)
        // A height above zero shows the row is really laid out, not just present in the view tree.
        assertTrue(changeEmail.height > 0)
        changeEmail.performClick()
        assertEquals(UserChangeEmailActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun theChangedPasswordIsSentAndTheScreenCloses() {
        // The password endpoint answers with an empty JSON object.
        val host = start("users/me/password" to "{}")

        host.startActivityForResult(android.content.Intent(host, UserChangePasswordActivity::class.java), 42)
        val screen = Robolectric.buildActivity(UserChangePasswordActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.currentPasswordInput).setText("secret1")
        screen.findViewById<EditText>(R.id.newPasswordInput).setText("better22")
        screen.findViewById<EditText>(R.id.repeatPasswordInput).setText("better22")
        screen.findViewById<View>(R.id.changePasswordButton).performClick()

        // The asserts below run only once the screen reports that it is finishing.
        LocalBackend.waitFor { screen.isFinishing }
        // single fails unless exactly one recorded request hits the password path.
        val put = backend.requests.single { it.url.encodedPath.endsWith("/users/me/password") }
        assertEquals("PUT", put.method)
        // RESULT_OK is what tells the caller that the change went through.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
