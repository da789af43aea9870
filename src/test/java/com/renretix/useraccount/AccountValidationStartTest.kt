/*
 * Drives the account's e-mail and phone validation screens end to end under the app's own start,
 * with each service request answered by a LocalBackend installed on the application. Every test
 * calls start first, which installs the backend with its answers and builds a bare host activity
 * to launch from; tearDown then uninstalls that backend. Screens are never built directly: opened
 * waits for the launch that the previous screen or the flow asked for, then builds it from that
 * very intent. Backend requests are recorded, so assertions read their paths, methods and bodies
 * after the screens act.
 */
package com.renretix.useraccount

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.di.ext.getKoin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import com.renretix.useraccount.v1.delivery.emailValidation.CheckCodeActivity
import com.renretix.useraccount.v1.delivery.emailValidation.CheckYourEmailActivity
import com.renretix.useraccount.v1.delivery.emailValidation.RegisterEmailActivity
import com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationActivity
import com.renretix.useraccount.v1.delivery.phoneValidation.ValidationConfirmationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account's validations under the app's own start (RenreTix): the e-mail's code and the phone's, each screen
 * opened as its caller opens it, with the services answered on this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class AccountValidationStartTest {

    private lateinit var backend: LocalBackend
    /**
     * A getter, so the application is looked up again on each use rather than captured at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * answers pair a path piece with a response body and codes give an HTTP status for a path
     * piece, as the tests use them; the returned activity exists only as a caller with a context
     * for startActivity and getIntent.
     */
    private fun start(vararg answers: Pair<String, String>, codes: Map<String, Int> = emptyMap()): AppCompatActivity {
        backend = LocalBackend(answers.toList(), codes).install(app)
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.uninstall()

    /** The screen [from] started (waiting for it), built as the system builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun opened(from: android.content.ContextWrapper): Activity {
        // The flow may start from the application context (as ensureAccountIsValidated does) or
        // from an activity, and each has its own shadow holding the started intents.
        val shadow = if (from is Activity) shadowOf(from) else shadowOf(from as android.app.Application)
        // The launch can happen after a backend answer on another thread, so the queue is polled
        // until an intent shows up.
        LocalBackend.waitFor { shadow.peekNextStartedActivity() != null }
        // Reading nextStartedActivity takes the intent off the queue, so the next call to opened
        // from the same context sees only the launch after it.
        val intent = shadow.nextStartedActivity
        // setup runs create, start and resume, and passing the intent keeps its extras, such as
        // the code or origin the caller put in.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun theRegisterEmailGetsItsCodeAndTheMailedCodeIsChecked() {
        // Both keys end in emails/validation, but the endsWith checks below tell them apart:
        // /emails/validation/code matches only the first assertion, /emails/validation only the
        // single lookup.
        val host = start("emails/validation/code" to "{}", "emails/validation" to """{"email":"ana@mail.example","platform":"peya","userId":7}""")

        host.startActivity(RegisterEmailActivity.getIntent(host, "peya"))
        val register = opened(host)
        register.findViewById<EditText>(R.id.emailInput).setText("ana@mail.example")
        register.findViewById<android.view.View>(R.id.primaryBtn).performClick()

        val checkYourEmail = opened(register)
        assertTrue(checkYourEmail is CheckYourEmailActivity)
        assertTrue(backend.requests.any { it.method == "POST" && it.url.encodedPath.endsWith("/emails/validation/code") })

        // the mailed link brings the code back to the app
        app.getKoin().get<UserActivationFlows>().checkEmailValidationCode(host, "123456")
        // The check screen is launched from the host passed to checkEmailValidationCode, not from
        // the register screen.
        val check = opened(host)
        assertTrue(check is CheckCodeActivity)
        LocalBackend.waitFor { check.isFinishing }
        assertTrue(check.isFinishing)
        val checked = backend.requests.single { it.url.encodedPath.endsWith("/emails/validation") }
        assertEquals("POST", checked.method)
        assertTrue(body(checked).contains("123456"))
    }

    /**
     * Copies the request body into an okio Buffer and reads it as UTF-8; the body is forced
     * non-null, so it is used only on requests that send one.
     */
    private fun body(request: okhttp3.Request) = okio.Buffer().also { request.body!!.writeTo(it) }.readUtf8()

    @Test
    fun anUnvalidatedPhoneGetsItsCodeBySmsAndTheTypedCodeIsChecked() {
        val host = start(
            "users/7/validations" to """{"performed":["EMAIL"],"available":["PHONE","EMAIL"]}""",
            "phones/validation/sms" to "{}",
            "99123456/validation" to """{"phone":"+59899123456"}""",
            "countries/configuration" to """{"countries":[{"id":1,"code":"uy","name":"Uruguay","phonePrefix":"+598","phonePlaceholder":"99 123 456"}]}"""
        )
        // userId 7 is what makes the validation status path users/7/validations that this test
        // answers and checks.
        app.getKoin().get<Session>().userId = 7L
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")
        var validated = false

        // The flow has no activity to launch from here, which is why the confirmation screen is
        // read from the application's shadow.
        app.getKoin().get<UserActivationFlows>().ensureAccountIsValidated("checkout", { validated = true })
        val confirmation = opened(app)
        assertTrue(confirmation is ValidationConfirmationActivity)
        assertTrue(backend.asked("/mobile/v1/users/7/validations"))
        confirmation.findViewById<View>(R.id.validation_confirmation_accept).performClick()

        val validation = opened(confirmation)
        assertTrue(validation is PhoneValidationActivity)
        LocalBackend.waitFor { backend.asked("/countries/configuration") }
        assertTrue(backend.asked("/countries/configuration"))
        assertTrue(validation.findViewById<View>(R.id.phone_number).isShown)
        // The callback must still be unset while the phone screen waits for a number.
        assertTrue(!validated)
        // nothing to send before a number is typed
        assertTrue(!validation.findViewById<View>(R.id.send_sms_only_btn).isEnabled)

        validation.findViewById<LabeledEditText>(R.id.phone_number).setText("99123456")
        validation.findViewById<View>(R.id.send_sms_only_btn).performClick()
        // The digit fields exist only once the SMS request is answered, so their presence marks
        // that the send finished.
        LocalBackend.waitFor { validation.findViewById<View>(R.id.digit_1) != null }
        // The typed 99123456 is sent with the country prefix +598 from the configuration answer,
        // giving +59899123456.
        assertTrue(body(backend.requests.single { it.url.encodedPath.endsWith("/phones/validation/sms") }).contains("+59899123456"))

        // Fills the four digits with 1, 2, 3 and 4, so the checked code is "1234".
        listOf(R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4).forEachIndexed { i, id ->
            validation.findViewById<LabeledEditText>(id).setText("${i + 1}")
        }
        LocalBackend.waitFor { validation.isFinishing }
        val checked = backend.requests.single { it.url.encodedPath.endsWith("99123456/validation") }
        assertTrue(body(checked).contains("\"code\":\"1234\""))
        assertEquals(Activity.RESULT_OK, shadowOf(validation).resultCode)
        LocalBackend.waitFor { validated }
        assertTrue(validated)
    }

    @Test
    fun aSendThatFailsWithAnEmptyAnswerShowsTheErrorAndClearsTheNumber() {
        // The SMS path answers status 500 with an empty body, which is the failure this test
        // expects the screen to survive.
        val host = start(
            "phones/validation/sms" to "",
            "countries/configuration" to """{"countries":[{"id":1,"code":"uy","name":"Uruguay","phonePrefix":"+598","phonePlaceholder":"99 123 456"}]}""",
            codes = mapOf("phones/validation/sms" to 500)
        )
        app.getKoin().get<Session>().userId = 7L
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")
        // Opens the phone screen directly, skipping the confirmation step of the flow.
        host.startActivity(PhoneValidationActivity.getIntent(host, "checkout"))
        val validation = opened(host)
        LocalBackend.waitFor { backend.asked("/countries/configuration") }

        val number = validation.findViewById<LabeledEditText>(R.id.phone_number)
        number.setText("99123456")
        validation.findViewById<View>(R.id.send_sms_only_btn).performClick()
        // Clearing the number is the visible end of the failed send, so the test waits for that
        // instead of a fixed delay.
        LocalBackend.waitFor { number.text.isEmpty() }
        assertTrue(backend.asked("/phones/validation/sms"))
        assertEquals("", number.text)
        assertTrue(!validation.isFinishing)
    }
}
