/*
 * Checks checkout's EnsureAccountIsValidated as wired by UserAccountDI, with an ApiClient fake
 * that answers the validation status from the status field. setUp starts a container with the
 * cache, AppInitRepository and screen dependencies, then calls UserAccountDI.init;
 * EnsureAccountIsValidated and RxBus are looked up from the running container, as they are not
 * declared above. A test subscribes to the action, then reads the started confirmation screen from
 * the application shadow and clicks through it. Posting a PhoneValidationEvent on RxBus stands in
 * for the phone screen's outcome, and the test checks both the answer and the cached app init
 * entry.
 */
package com.renretix.useraccount.v1.delivery.phoneValidation

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.koin.CustomCacheFactory
import com.renretix.servicecore.repositories.AppInitRepository
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.domain.actions.EnsureAccountIsValidated
import com.renretix.useraccount.v1.infrastructure.RxBus
import com.renretix.useraccount.v1.infrastructure.apiClients.AccountValidationClient
import com.renretix.useraccount.v1.infrastructure.di.UserAccountDI
import com.renretix.useraccount.v1.infrastructure.model.PhoneValidationEvent
import com.renretix.useraccount.v1.infrastructure.model.UserValidationStatusResponse
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Checkout's "ensure the account is validated", through UserAccountDI: a validated phone passes
 * at once; otherwise the confirmation screen opens, declining answers no, and a validation that
 * ends well answers yes and drops the app init answer cached for the old user data.
 */
@RunWith(RobolectricTestRunner::class)
class AccountValidationFlowTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    /**
     * The answer function is asked by method name first; when it returns null, boolean methods
     * fall back to false and all others to null.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    /**
     * The phone is available but not yet performed, so the action must ask through the
     * confirmation screen; aValidatedPhoneNeedsNoScreen swaps in PHONE as performed.
     */
    private var status = UserValidationStatusResponse(listOf("EMAIL"), listOf("PHONE", "EMAIL"))
    /**
     * Records each user id the status is fetched for, at subscription time, since fromCallable
     * runs then.
     */
    private val askedFor = mutableListOf<Long>()
    private val app: Application = RuntimeEnvironment.getApplication()

    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = object : AccountValidationClient {
            override fun getValidationStatus(userId: Long) = Single.fromCallable { askedFor += userId; status }
        } as T

        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The main thread scheduler also runs inline, so results posted to it arrive before the
        // assertions.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single<ApiClient> { apiClient }
                // The fetched status uses userId 5 from these properties, which is why askedFor
                // holds 5 and not a Session value.
                single<UserProperties> { fake { name -> if (name == "userId") 5L else null } }
                // The cache factory is registered next to a directory named responses under the
                // app's cache dir.
                single { File(app.cacheDir, "responses") }
                single(definition = CustomCacheFactory)
                single { AppInitRepository(apiClient, fake(), fake(), fake(), fake(), Schedulers.trampoline(), Schedulers.trampoline()) }
                single<ViewModelFactoryInjector> { Factory() }
                single { fake<LocalUtilsI>() }
                single { fake<ContextWrapperI>() }
                single { fake<FabricLogHelperI>() }
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
            })
        }
        UserAccountDI.init(app)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Resolves from the container that PeyaGlobalContext holds, with no qualifier and no
     * parameters.
     */
    private fun <T : Any> get(type: KClass<T>): T = PeyaGlobalContext.get().koin.get(type, null, null)

    private fun openConfirmation(): ValidationConfirmationActivity {
        // Reading nextStartedActivity removes the intent, and the class check fails the test early
        // if another screen was started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ValidationConfirmationActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(ValidationConfirmationActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun aValidatedPhoneNeedsNoScreen() {
        status = UserValidationStatusResponse(listOf("PHONE"), listOf("PHONE", "EMAIL"))

        val answer = get(EnsureAccountIsValidated::class).invoke("checkout").test()

        answer.assertValues(true)
        assertEquals(listOf(5L), askedFor)
        // A null next activity proves nothing was launched for an already validated phone.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun decliningTheConfirmationAnswersNo() {
        val answer = get(EnsureAccountIsValidated::class).invoke("checkout").test()
        // No value comes until the confirmation screen answers.
        answer.assertNoValues()

        val screen = openConfirmation()
        screen.findViewById<Button>(R.id.validation_confirmation_cancel).performClick()

        answer.assertValues(false)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun aValidationThatEndsWellAnswersYesAndDropsTheCachedAppInit() {
        val cache = get(CustomCache::class)
        // The entry is stored under AppInitRepository's own path so that it is the one the success
        // should remove.
        val appInitKey = get(AppInitRepository::class).getAppInitPath()
        cache.put(appInitKey, "{\"user\":\"old\"}")
        val answer = get(EnsureAccountIsValidated::class).invoke("checkout").test()

        val screen = openConfirmation()
        screen.findViewById<Button>(R.id.validation_confirmation_accept).performClick()
        // Accepting launches the phone screen, but the test does not build it.
        assertEquals(PhoneValidationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // What PhoneValidationActivity posts once the code is checked.
        get(RxBus::class).send(PhoneValidationEvent(true))

        // Yes must be emitted, and the stale app init entry under that path must be gone.
        answer.assertValues(true)
        assertNull(cache.get(appInitKey))
    }
}
