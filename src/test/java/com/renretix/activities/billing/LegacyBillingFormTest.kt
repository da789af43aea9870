/*
 * Drives BillingActivity on a Koin graph built for each test. The graph holds a navigation proxy,
 * a TaskScheduler whose execute runs nothing, the document validation strategy, a checkout state
 * repository and PutUpdateUserTask on a bare Retrofit builder. setUp then selects country 1 with
 * code "uy" and loads into the session a user who has a company name and number, which the form
 * shows disabled when it opens. The single test first submits blank company fields and expects
 * errors, then submits the user's own company. It finally reads the billing map that the activity
 * wrote into the checkout state.
 */
package com.renretix.activities.billing

import android.app.Activity
import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.cart.service.repository.CheckoutStateRepositoryImpl
import com.renretix.cart.service.repository.models.CheckOutState
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.koin.ModelsDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import com.renretix.models.models.profile.User
import com.renretix.presenters.billing.task.PutUpdateUserTask
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.utils.documentvalidate.DocumentValidateBolivia
import com.renretix.utils.documentvalidate.DocumentValidateColombia
import com.renretix.utils.documentvalidate.DocumentValidateDefault
import com.renretix.utils.documentvalidate.DocumentValidateEcuador
import com.renretix.utils.documentvalidate.DocumentValidateRepublicaDominicana
import com.renretix.utils.documentvalidate.DocumentValidateStrategy
import com.renretix.utils.documentvalidate.validator.CompanyDocumentValidator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The legacy billing form on its first-commit presenter: wrong data shows the field errors and
 * stays; the company already on the user goes back to checkout with the billing in the checkout state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyBillingFormTest {

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        ModelsDI.init(app)
        startKoinPeya {
            modules(module {
                // Every NavigationCommandI call returns null and does nothing.
                single<NavigationCommandI> { Proxy.newProxyInstance(NavigationCommandI::class.java.classLoader, arrayOf(NavigationCommandI::class.java)) { _, _, _ -> null } as NavigationCommandI }
                // execute returns without subscribing, so no work handed to it runs; the other
                // methods only manage the CompositeDisposable.
                single<TaskScheduler> {
                    object : TaskScheduler {
                        val disposables = CompositeDisposable()
                        override fun add(disposable: Disposable) { disposables.add(disposable) }
                        override fun clear() = disposables.clear()
                        override fun execute(peyaSingle: com.renretix.servicecore.internal.rx.PeYaDisposable<*, *>, addToComposite: Boolean) = Unit
                        override fun getCount() = disposables.size()
                        override fun remove(disposable: Disposable) { disposables.remove(disposable) }
                        override fun reset() = disposables.clear()
                    }
                }
                // One CompanyDocumentValidator is shared by the Colombia and default validators,
                // and factory builds a new strategy for each injection.
                factory {
                    val length = CompanyDocumentValidator()
                    DocumentValidateStrategy(DocumentValidateEcuador(), DocumentValidateColombia(length), DocumentValidateRepublicaDominicana(),
                        DocumentValidateBolivia(), DocumentValidateDefault(length))
                }
                // A single, so the repository read at the end of the test is the same object the
                // activity wrote to.
                single<CheckoutStateRepository> { CheckoutStateRepositoryImpl(CheckOutState()) }
                // The provider wraps a Retrofit.Builder with no client, base URL or converters
                // set.
                factory { PutUpdateUserTask(ConnectionManagerProvider(Retrofit.Builder(), ConnectionErrorHandler()), get()) }
            })
        }
        // PeyaKoinJavaComponent resolves from the graph just started, so these calls must come
        // after startKoinPeya.
        PeyaKoinJavaComponent.get(LocationDataRepository::class.java).setSelectedCountry(Country().apply { id = 1L; code = "uy" })
        // Company "Acme" and number "123456" fill the form on open and are the values the last
        // submit stores; every boolean field is set to false.
        PeyaKoinJavaComponent.get(Session::class.java).setUpSessionFromUserInformation(User().apply {
            id = 7L
            companyName = "Acme"
            companyNumber = "123456"
            receiveSMS = false
            facebookAutoShare = false
            receivesReviewReminder = false
            receivesNewsletter = false
            receivesPushNewsletter = false
            receivesPushReviewReminder = false
            receivesPushOrderConfirmation = false
            phoneVerified = false
        })
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun wrongDataShowsErrorsAndTheKnownCompanyGoesBackToCheckout() {
        val activity = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        val checkBox = activity.findViewById<CheckBox>(R.id.check_box_billing)
        val name = activity.findViewById<EditText>(R.id.edit_text_company_name)
        val number = activity.findViewById<EditText>(R.id.edit_text_company_number)
        assertEquals("Acme", name.text.toString())
        assertFalse(name.isEnabled)

        // The test expects a click on the checkbox to enable the company fields, which were
        // disabled on open.
        checkBox.performClick()
        assertTrue(name.isEnabled)
        // A name of one space and an empty number each get an error, and accept leaves the screen
        // open.
        name.setText(" ")
        number.setText("")
        activity.findViewById<android.view.View>(R.id.button_billing_accept).performClick()
        assertNotNull(name.error)
        assertNotNull(number.error)
        assertFalse(activity.isFinishing)

        name.setText("Acme")
        // Setting "123-45-6" reads back as "123-456", so the field rewrites its text as it is set;
        // the digits-only "123456" is what gets submitted.
        number.setText("123-45-6")
        assertEquals("123-456", number.text.toString())
        number.setText("123456")
        // Accepting the user's own company closes the screen with RESULT_OK and stores
        // companyNumber and companyName in dynamicUserBilling.
        activity.findViewById<android.view.View>(R.id.button_billing_accept).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(mapOf("companyNumber" to "123456", "companyName" to "Acme"),
            PeyaKoinJavaComponent.get(CheckoutStateRepository::class.java).dynamicUserBilling)
    }
}
