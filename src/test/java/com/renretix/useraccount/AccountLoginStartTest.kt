/*
 * Opens the login, registration and password screens the way the app does, through
 * UserActivationFlows and NavigationCommandI resolved from the app's Koin, under DeviceStartRunner
 * with RenreTix as the application. A LocalBackend installed per test answers requests by path
 * fragment, with optional status codes, and records every request so the tests can check what was
 * sent. Started screens are taken from the Robolectric shadow's queue by opened and built from the
 * real intent; waits go through LocalBackend.waitFor because results arrive asynchronously.
 * Feature flags on the shared flag SDK instance select between the classic, the first and the
 * second integrated landing, and all of them are cleared after every test together with the
 * backend.
 */
package com.renretix.useraccount

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.framed
import com.renretix.activities.shownTexts
import com.renretix.auth.EmailAuthActivity
import com.renretix.auth.PasswordRecoveryActivity
import com.renretix.auth.UserResetPasswordActivity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.di.ext.getKoin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import com.renretix.useraccount.v1.delivery.auth.AuthLandingActivity
import com.renretix.useraccount.v1.delivery.utils.FeatureFlags
import com.renretix.useraccount.v2.delivery.IrlActivity
import com.renretix.useraccount.v2.delivery.landing.v1.IRLLandingActivity
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.useraccount.v2.delivery.linkaccount.password.LinkPasswordAccountFragment
import com.renretix.useraccount.v2.delivery.phoneValidation.LocalizedPhone
import com.renretix.useraccount.v2.delivery.phoneValidation.PhoneValidationActivity
import com.renretix.useraccount.v2.delivery.phoneValidation.ValidateNumberFragment
import com.renretix.useraccount.v2.delivery.register.CompleteInfoFragment
import com.renretix.useraccount.v2.delivery.register.CompletePasswordFragment
import com.renretix.useraccount.v2.delivery.register.FindLoginMethodsFragment
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The login screens under the app's own start (RenreTix): opened as the app opens them (the user activation flows,
 * the navigation utils), with the services answered on this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class AccountLoginStartTest {

    /**
     * Set by start, by findTheLoginOfAnEmailForAPhoneWithoutAccount or directly by a test; every
     * test sets it, since tearDown reads it and an unset lateinit property would throw there.
     */
    private lateinit var backend: LocalBackend
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Installs a backend answering the given path fragments with the given bodies, then returns a
     * plain host activity from which screens are started.
     */
    private fun start(vararg answers: Pair<String, String>): AppCompatActivity {
        backend = LocalBackend(answers.toList()).install(app)
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // The flag SDK instance outlives the test, so every feature flag is set back to null here;
        // otherwise the integrated-login flags would leak into later tests.
        FeatureFlags.values().forEach { FunWithFlags.getInstance().setFeature(it.value, null) }
        backend.uninstall()
    }

    /**
     * Sets the flag's result with its enabled state and optional variation; the second integrated
     * landing test uses the variation "social_method".
     */
    private fun flag(flag: FeatureFlags, enabled: Boolean, variation: String? = null) =
        FunWithFlags.getInstance().setFeature(flag.value, FWFResult(enabled, variation, null, false))

    /** The screen [from] asked for (waiting for it), built as the system builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun opened(from: Activity, requestCode: Int? = null): Activity {
        // Only screens started for a result are looked at, and the shadow's queue is consumed
        // here, so each started screen can be taken only once.
        LocalBackend.waitFor { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult
        // When a request code is given, the started screen must have been asked for with exactly
        // that code.
        requestCode?.let { assertEquals(it, started.requestCode) }
        // The activity class is loaded by the intent's component name, so the built type is
        // whatever the app asked for.
        val type = Class.forName(started.intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, started.intent).setup().get()
    }

    /**
     * The visible texts under the window's decor view, as collected by shownTexts.
     */
    private fun Activity.texts() = shownTexts(window.decorView)

    @Test
    fun theClassicLandingAsksForTheCountryFirstAndKeepsThePick() {
        val host = start()
        // Countries are set after start() and before navigating; they go in with Uruguay first,
        // yet the sheet lists Argentina first, so the list's order does not follow the map's
        // order.
        app.getKoin().get<LocationDataRepository>().availableCountries =
            mapOf(1L to Country(id = 1, code = "uy", name = "Uruguay"), 3L to Country(id = 3, code = "ar", name = "Argentina"))

        // With no integrated-login flag set, the authentication flow opens the classic
        // AuthLandingActivity, asked for with request code 10.
        app.getKoin().get<UserActivationFlows>().goToAuthentication(host, "side_menu", false)
        val landing = opened(host, 10) as AppCompatActivity

        assertTrue(landing is AuthLandingActivity)
        // The country sheet is added by tag after the landing starts, so the test waits for it
        // before reading it.
        LocalBackend.waitFor { landing.supportFragmentManager.findFragmentByTag("country_selection_fragment_tag") != null }
        val sheet = landing.supportFragmentManager.findFragmentByTag("country_selection_fragment_tag") as DialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.country_list)
        // The RecyclerView is measured and laid out by hand, because before layout it has no view
        // holders and findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Argentina", "Uruguay"), (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        })

        // the pick closes the sheet and is kept as the user's country
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        LocalBackend.waitFor { landing.supportFragmentManager.findFragmentByTag("country_selection_fragment_tag") == null }
        // Position 0 is Argentina, so the kept country code is "ar".
        assertEquals("ar", app.getKoin().get<LocationDataRepository>().selectedCountry?.code)
        assertTrue(landing.supportFragmentManager.findFragmentByTag("country_selection_fragment_tag") == null)
    }

    @Test
    fun theIntegratedLoginV1LandingAsksForThePhone() {
        val host = start()
        // The flag is set after start() but before navigating, which is when the flow chooses the
        // landing; with IRL alone it chooses IRLLandingActivity.
        flag(FeatureFlags.IRL, true)

        app.getKoin().get<UserActivationFlows>().goToAuthentication(host, "side_menu", false)
        val landing = opened(host, 10)

        assertTrue(landing is IRLLandingActivity)
        // the phone first: the send buttons come once a number is typed
        assertTrue(landing.findViewById<View>(R.id.phone_number).isShown)
        assertTrue(landing.texts().containsAll(listOf("Other ways to log in", "Skip")))
    }

    @Test
    fun theIntegratedLoginV1EmailLoginLogsTheUserInAndClosesTheLanding() {
        // The integrated login answer uses accessToken and a user id of 9, which is what the
        // session must end up holding.
        val host = start(
            "users/login" to """{"accessToken":"irl-token","user":{"id":9,"name":"Ana","lastName":"Paz","email":"ana@mail.example","orderNotificationSMS":"NONE","phoneVerified":true}}"""
        )
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")
        flag(FeatureFlags.IRL, true)

        app.getKoin().get<UserActivationFlows>().goToAuthentication(host, "side_menu", false)
        val landing = opened(host, 10) as AppCompatActivity
        // The other-methods button shows a dialog fragment; idle() runs the pending fragment
        // transaction so fragments.single can find it.
        landing.findViewById<View>(R.id.other_method_btn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = landing.supportFragmentManager.fragments.single { it is DialogFragment }
        sheet.requireView().findViewById<View>(R.id.emailLoginBtn).performClick()

        LocalBackend.waitFor { shadowOf(landing).peekNextStartedActivityForResult() != null }
        // The intent is only peeked at here and kept, so its result can be handed back to the
        // landing later; opened then takes it off the queue.
        val asked = shadowOf(landing).peekNextStartedActivityForResult().intent
        val login = opened(landing)
        assertTrue(login is IrlActivity)
        // The password EditText sits two ViewGroups deep inside the loginPasswordInput component,
        // so it is found by walking the children, and single() fails if that layout changes to
        // hold zero or several fields.
        login.findViewById<EditText>(R.id.loginEmailInput).setText("ana@mail.example")
        (login.findViewById<ViewGroup>(R.id.loginPasswordInput).getChildAt(0) as ViewGroup).let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<ViewGroup>().flatMap { frame ->
                (0 until frame.childCount).map { frame.getChildAt(it) }
            }.filterIsInstance<EditText>().single().setText("secret1")
        }
        login.findViewById<View>(R.id.emailLoginButton).performClick()

        // The login finishes on its own once the canned answer is processed, and the session then
        // holds user 9.
        LocalBackend.waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(9L, app.getKoin().get<Session>().userId)
        // its result, handed back to the sheet that asked for it, closes the landing as logged in
        shadowOf(landing).receiveResult(asked, Activity.RESULT_OK, null)
        assertTrue(landing.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(landing).resultCode)
    }

    @Test
    fun theIntegratedLoginV2LandingSendsThePhonesCodeAndOpensItsValidation() {
        val host = start(
            "countries/configuration" to """{"countries":[{"id":1,"code":"uy","name":"Uruguay","phonePrefix":"+598","phonePlaceholder":"99 123 456"}]}""",
            "validation/sms" to ""
        )
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")
        flag(FeatureFlags.IRL, true)
        // With IRL_V2 also on, using the "social_method" variation, the flow opens IrlActivity
        // instead of the first integrated landing.
        flag(FeatureFlags.IRL_V2, true, "social_method")

        app.getKoin().get<UserActivationFlows>().goToAuthentication(host, "side_menu", false)
        val landing = opened(host, 10)
        assertTrue(landing is IrlActivity)
        assertTrue(landing.texts().containsAll(listOf("Other ways to log in", "Skip")))
        // The prefix arrives from the countries request after the screen is built, so the test
        // waits for it before comparing.
        LocalBackend.waitFor { landing.findViewById<TextView>(R.id.phone_prefix).text.isNotEmpty() }
        assertEquals("+598", landing.findViewById<TextView>(R.id.phone_prefix).text.toString())

        // The prefix and the typed number are joined with no separator, giving +59899123456 in the
        // code screen's message.
        landing.findViewById<EditText>(R.id.phone_number).setText("99123456")
        landing.findViewById<View>(R.id.send_code_primary_btn).performClick()

        val validation = opened(landing)
        assertTrue(validation is PhoneValidationActivity)
        // Sending the code is a POST whose path ends in /phones/validation/sms.
        assertTrue(backend.requests.any { it.method == "POST" && it.url.encodedPath.endsWith("/phones/validation/sms") })
        LocalBackend.waitFor { "We sent a code to +59899123456" in validation.texts() }
        // The assertion message prints all shown texts, so a failure shows what the screen said
        // instead.
        assertTrue(validation.texts().toString(), "We sent a code to +59899123456" in validation.texts())
    }

    /**
     * The phone's code checked for a phone that no account has (the login answers 403 NON_ASSOCIATED_USR): the
     * validation asks for the e-mail, which is typed and looked up. Gives the validation screen.
     */
    private fun findTheLoginOfAnEmailForAPhoneWithoutAccount(vararg answers: Pair<String, String>, codes: Map<String, Int>): AppCompatActivity {
        // The phone's validation is answered with the token "phone-token", before the caller's
        // answers; codes gives per-path statuses such as 403 for the login.
        backend = LocalBackend(listOf("/validation" to """{"validationToken":"phone-token"}""") + answers, codes).install(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")
        // The selectable country carries the same +598 prefix and placeholder that the validation
        // screen is given.
        val uruguay = SelectableCountry(1, "uy", "Uruguay", null, "+598", "99 123 456")

        // The validation screen is started for a result with request code 1 from the host, but
        // opened is called without a code, so the code is not checked.
        host.startActivityForResult(PhoneValidationActivity.getIntent(host, LocalizedPhone(uruguay, "99123456")), 1)
        val validation = opened(host) as AppCompatActivity
        // The four code boxes get the digits 1 to 4; no button is pressed, the test then only
        // waits for the e-mail step to appear.
        listOf(R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4).forEachIndexed { index, digit ->
            validation.findViewById<LabeledEditText>(digit).editText.setText("${index + 1}")
        }
        LocalBackend.waitFor { validation.supportFragmentManager.fragments.any { it is FindLoginMethodsFragment } }
        val find = validation.supportFragmentManager.fragments.single { it is FindLoginMethodsFragment }.requireView()
        find.findViewById<EditText>(R.id.loginMethodsEmailInput).setText("ana@mail.example")
        find.findViewById<View>(R.id.findLoginMethodsButton).performClick()
        return validation
    }

    /**
     * Waits until a fragment of the given type is attached, then returns its view; single() fails
     * if more than one of that type is attached.
     */
    private fun AppCompatActivity.screen(type: Class<*>): View {
        LocalBackend.waitFor { supportFragmentManager.fragments.any { type.isInstance(it) } }
        return supportFragmentManager.fragments.single { type.isInstance(it) }.requireView()
    }

    @Test
    fun aValidatedPhoneWithoutAccountFindsTheEmailsPasswordAndLinksIt() {
        val validation = findTheLoginOfAnEmailForAPhoneWithoutAccount(
            "users/loginMethods" to """{"loginMethods":{"password":true,"social":[]}}""",
            "users/login" to """{"code":"NON_ASSOCIATED_USR"}""",
            "users/link/password" to """{"accessToken":"linked-token","user":{"id":9,"name":"Ana","email":"ana@mail.example","orderNotificationSMS":"NONE","phoneVerified":true}}""",
            codes = mapOf("users/login" to 403)
        )

        val link = validation.screen(LinkPasswordAccountFragment::class.java)
        val lookup = backend.requests.single { it.url.encodedPath.endsWith("/users/loginMethods") }
        // The login-methods lookup sends the phone's validation token in the phonetoken header and
        // the typed e-mail as the email query parameter.
        assertEquals(listOf("phone-token", "ana@mail.example"), listOf(lookup.header("phonetoken"), lookup.url.queryParameter("email")))
        assertEquals("ana@mail.example", link.findViewById<TextView>(R.id.linkAccountEmail).text.toString())
        link.findViewById<EditText>(R.id.linkAccountPasswordInput).setText("secret1")
        // The link request is answered with user 9, so linking ends with that id in the session
        // and the validation screen finishing with RESULT_OK.
        link.findViewById<View>(R.id.linkAccountButton).performClick()

        LocalBackend.waitFor { validation.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(validation).resultCode)
        assertEquals(9L, app.getKoin().get<Session>().userId)
    }

    @Test
    fun aValidatedPhoneWithANewEmailCompletesTheAccountAndRegistersIt() {
        // the e-mail's lookup answers as the phone's login: no account has it either
        val validation = findTheLoginOfAnEmailForAPhoneWithoutAccount(
            "users/login" to """{"code":"NON_ASSOCIATED_USR"}""",
            "users/register" to """{"accessToken":"new-token","user":{"id":11,"name":"Ana","lastName":"Paz","email":"ana@mail.example","newUserCreated":true,"orderNotificationSMS":"NONE"}}""",
            codes = mapOf("users/login" to 403)
        )

        // With no login-methods answer configured, the flow moves to the names step of a new
        // account.
        val info = validation.screen(CompleteInfoFragment::class.java)
        info.findViewById<EditText>(R.id.completeInfoNameInput).setText("Ana")
        info.findViewById<EditText>(R.id.completeInfoLastNameInput).setText("Paz")
        info.findViewById<View>(R.id.completeInfoNextButton).performClick()
        val password = validation.screen(CompletePasswordFragment::class.java)
        password.findViewById<EditText>(R.id.passwordInput).setText("secret1")
        password.findViewById<EditText>(R.id.repeatPasswordInput).setText("secret1")
        password.findViewById<View>(R.id.registerButton).performClick()

        LocalBackend.waitFor { validation.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(validation).resultCode)
        assertEquals(11L, app.getKoin().get<Session>().userId)
        val register = backend.requests.single { it.url.encodedPath.endsWith("/users/register") }
        // The request body is written into an okio Buffer to read it as UTF-8 text.
        val body = okio.Buffer().also { register.body!!.writeTo(it) }.readUtf8()
        // The register body must hold the phone's token, the typed e-mail and the last name
        // together; the body is also the assertion's message.
        assertTrue(body, listOf("\"phonetoken\":\"phone-token\"", "\"email\":\"ana@mail.example\"", "\"lastName\":\"Paz\"").all { it in body })
    }

    @Test
    fun backFromTheNewAccountsNamesStaysOnTheEmailAndAShortPasswordCantRegister() {
        // Only the 403 login answer is configured, which takes the flow to the names step.
        val validation = findTheLoginOfAnEmailForAPhoneWithoutAccount(
            "users/login" to """{"code":"NON_ASSOCIATED_USR"}""",
            codes = mapOf("users/login" to 403)
        )
        validation.screen(CompleteInfoFragment::class.java)
        // The back stack's depth on the names step, compared again after going back and looking
        // the e-mail up once more.
        val entries = validation.supportFragmentManager.backStackEntryCount

        // back on the e-mail step it stays there, and a new lookup opens the names once
        validation.onBackPressed()
        framed(validation)
        assertTrue(validation.supportFragmentManager.findFragmentById(R.id.fragment_container) is FindLoginMethodsFragment)
        validation.screen(FindLoginMethodsFragment::class.java).findViewById<View>(R.id.findLoginMethodsButton).performClick()
        val info = validation.screen(CompleteInfoFragment::class.java)
        framed(validation)
        // The same depth after a second lookup means the names step replaced the earlier entry
        // instead of being stacked on top of it.
        assertEquals(entries, validation.supportFragmentManager.backStackEntryCount)

        // a password shorter than six letters, typed twice, can't register
        info.findViewById<EditText>(R.id.completeInfoNameInput).setText("Ana")
        info.findViewById<EditText>(R.id.completeInfoLastNameInput).setText("Paz")
        info.findViewById<View>(R.id.completeInfoNextButton).performClick()
        val password = validation.screen(CompletePasswordFragment::class.java)
        // "abc" is three letters long, below six, so the register button stays disabled.
        password.findViewById<EditText>(R.id.passwordInput).setText("abc")
        password.findViewById<EditText>(R.id.repeatPasswordInput).setText("abc")
        assertFalse(password.findViewById<View>(R.id.registerButton).isEnabled)

        // and back from the password step it stays on the names
        validation.onBackPressed()
        framed(validation)
        assertTrue(validation.supportFragmentManager.findFragmentById(R.id.fragment_container) is CompleteInfoFragment)
    }

    @Test
    fun theTurnedPhoneValidationKeepsOneCodeScreen() {
        start()
        val uruguay = SelectableCountry(1, "uy", "Uruguay", null, "+598", "99 123 456")
        val intent = PhoneValidationActivity.getIntent(app, LocalizedPhone(uruguay, "99123456"))
        // recreate() rebuilds the activity as a configuration change does; one back-stack entry
        // afterwards means the code screen was not added a second time.
        val validation = Robolectric.buildActivity(PhoneValidationActivity::class.java, intent).setup().recreate().get()
        validation.screen(ValidateNumberFragment::class.java)
        assertEquals(1, validation.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun theForgotPasswordPageOpensOnceThoughTheEmailLoginTurns() {
        start()
        val intent = IrlActivity.getIntent(app, IrlActivity.IrlScreen.LOGIN_WITH_EMAIL, "side_menu")
        val controller = Robolectric.buildActivity(IrlActivity::class.java, intent).setup()
        controller.get().findViewById<View>(R.id.forgotPasswordButton).performClick()
        // nextStartedActivity takes the start off the queue, so a non-null result after recreation
        // would mean the page was opened again.
        assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).nextStartedActivity.action)

        controller.recreate()
        framed(controller.get())
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun theClassicLandingsEmailLoginLogsTheUserInBringsTheirAddressesAndCloses() {
        val host = start(
            "users/login" to """{"access_token":"user-token","user":{"id":7,"hash":"user-7","name":"Ana","lastName":"Paz","email":"ana@mail.example",
                "receiveSMS":false,"receivesReviewReminder":false,"receivesNewsletter":false,"receivesPushNewsletter":false,
                "receivesPushReviewReminder":false,"receivesPushOrderConfirmation":false,"facebookAutoShare":false}}""",
            "users/myAddresses" to """{"address":[]}"""
        )
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")

        app.getKoin().get<UserActivationFlows>().goToAuthentication(host, "side_menu", false)
        val landing = opened(host, 10)
        assertTrue(landing is AuthLandingActivity)
        landing.findViewById<View>(R.id.emailLoginBtn).performClick()
        val asked = shadowOf(landing).peekNextStartedActivityForResult().intent
        // The e-mail login is asked for by the classic landing with request code 28.
        val login = opened(landing, 28)
        login.findViewById<EditText>(R.id.emailInput).setText("ana@mail.example")
        login.findViewById<EditText>(R.id.passwordInput).setText("secret1")
        login.findViewById<View>(R.id.primaryBtn).performClick()

        LocalBackend.waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(7L, app.getKoin().get<Session>().userId)
        // the typed e-mail goes out as the login's user name
        val sent = backend.requests.single { it.url.encodedPath.endsWith("/users/login") }
        // The typed e-mail is sent in the login body as userName.
        assertTrue(okio.Buffer().also { sent.body!!.writeTo(it) }.readUtf8().contains("\"userName\":\"ana@mail.example\""))
        // After login the addresses are asked for with countryId 1, the id of the selected
        // country.
        assertTrue(backend.requests.any { it.url.encodedPath.endsWith("/users/myAddresses") && it.url.queryParameter("countryId") == "1" })
        // back on the landing: the user is greeted and the landing closes as logged in
        shadowOf(landing).receiveResult(asked, Activity.RESULT_OK, null)
        assertTrue(landing.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(landing).resultCode)
    }

    /** The e-mail login opened from [host] as the app opens it, its e-mail and password typed and sent. */
    private fun sentEmailLogin(host: Activity): org.robolectric.android.controller.ActivityController<EmailAuthActivity> {
        // The country is selected before goLogin is called, and the login intent is taken from the
        // host's queue without waiting, since goLogin starts it right away.
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")
        app.getKoin().get<NavigationCommandI>().goLogin(host, false, "ana@mail.example")
        val controller = Robolectric.buildActivity(EmailAuthActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        controller.get().findViewById<EditText>(R.id.emailInput).setText("ana@mail.example")
        controller.get().findViewById<EditText>(R.id.passwordInput).setText("secret1")
        controller.get().findViewById<View>(R.id.primaryBtn).performClick()
        // The controller is returned, not the activity, so callers can drive the screen's
        // lifecycle afterwards.
        return controller
    }

    @Test
    fun anEmailLoginRefusedWithA403WithoutBodyRunsTheAppInitAgain() {
        // The backend is installed here, without start(), so the login is refused with a 403 and
        // an empty body.
        backend = LocalBackend(listOf("users/login" to ""), mapOf("users/login" to 403)).install(app)
        sentEmailLogin(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())

        // the refused token: the app init is asked again for a new one
        LocalBackend.waitFor { backend.asked("appInit") }
        assertTrue(backend.asked("appInit"))
    }

    @Test
    fun leavingTheEmailLoginWhileItIsSentTakesItsProgressAway() {
        val controller = sentEmailLogin(start())
        // The latest dialog shown is the login's progress dialog, which must be showing while the
        // request is out.
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is ProgressDialog && progress.isShowing)

        // the user leaves before the answer comes: the login is dropped, and its progress with it
        controller.pause().resume()
        assertFalse(progress.isShowing)
    }

    @Test
    fun theVerifiedEmailsLastRegisterStepRegistersLogsInAndCloses() {
        // Three answers are needed: the login, the addresses, and the user creation at
        // /mobile/v1/users with id 12.
        val host = start(
            "users/login" to """{"access_token":"new-token","user":{"id":12,"hash":"user-12","name":"Ana","lastName":"Paz","email":"ana@mail.example",
                "newUserCreated":true,"receiveSMS":false,"receivesReviewReminder":false,"receivesNewsletter":false,"receivesPushNewsletter":false,
                "receivesPushReviewReminder":false,"receivesPushOrderConfirmation":false,"facebookAutoShare":false}}""",
            "users/myAddresses" to """{"address":[]}""",
            "/mobile/v1/users" to """{"id":12,"hash":"user-12"}"""
        )
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")

        // The last register step is started with the e-mail already known, so the screen asks only
        // for the names and a password.
        app.getKoin().get<NavigationCommandI>().gotoRegisterLastStep(host, "ana@mail.example")
        val register = opened(host)
        assertTrue(register is EmailAuthActivity)
        register.findViewById<EditText>(R.id.nameInput).setText("Ana")
        register.findViewById<EditText>(R.id.lastNameInput).setText("Paz")
        register.findViewById<EditText>(R.id.passwordInput).setText("secret12")
        register.findViewById<View>(R.id.primaryBtn).performClick()

        LocalBackend.waitFor { register.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        // The path must equal /mobile/v1/users exactly, and that request must be a POST.
        assertEquals("POST", backend.requests.first { it.url.encodedPath == "/mobile/v1/users" }.method)
        assertEquals(12L, app.getKoin().get<Session>().userId)
    }

    @Test
    fun theEmailLoginOpensThePasswordRecoveryWhichSendsTheLink() {
        val host = start("passwords/recovery" to "{}")

        app.getKoin().get<NavigationCommandI>().goLogin(host, false, "ana@mail.example")
        val login = opened(host, 28)
        assertTrue(login is EmailAuthActivity)

        // The reset button starts the recovery screen, taken here without checking a request code.
        login.findViewById<View>(R.id.passwordResetBtn).performClick()
        val recovery = opened(login)
        assertTrue(recovery is PasswordRecoveryActivity)
        recovery.findViewById<EditText>(R.id.recoveryEmailInput).setText("ana@mail.example")
        recovery.findViewById<View>(R.id.recoverySendButton).performClick()

        LocalBackend.waitFor { recovery.isFinishing }
        // The recovery request carries the typed e-mail as its email query parameter.
        assertTrue(backend.requests.any { it.url.encodedPath.endsWith("/users/passwords/recovery") && it.url.queryParameter("email") == "ana@mail.example" })
        assertEquals(recovery.getString(R.string.login_check_email_for_password), recovery.findViewById<TextView>(R.id.recoveryMessage).text.toString())
    }

    @Test
    fun theLoggedUserAsksForAPasswordResetLink() {
        val host = start("passwords/recovery" to "{}")

        app.getKoin().get<NavigationCommandI>().gotoResetPassword(host, "ana@mail.example")
        // gotoResetPassword starts the screen with a plain start, not for a result, so it is taken
        // from nextStartedActivity instead of through opened.
        val reset = shadowOf(host).nextStartedActivity.let { Robolectric.buildActivity(UserResetPasswordActivity::class.java, it).setup().get() }
        assertEquals("ana@mail.example", reset.findViewById<TextView>(R.id.resetPasswordEmail).text.toString())
        // The screen already shows the e-mail it was started with, so the link is asked for
        // without typing anything.
        reset.findViewById<View>(R.id.resetPasswordButton).performClick()

        LocalBackend.waitFor { reset.isFinishing }
        assertTrue(backend.asked("/users/passwords/recovery"))
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
    }
}
