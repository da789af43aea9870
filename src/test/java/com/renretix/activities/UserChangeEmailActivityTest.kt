/*
 * Runs the change-email screen against an OkHttp interceptor that records every request and
 * answers it with 200 and "{}" without going to the network. setUp routes Rx io and main-thread
 * work to trampoline, so the update call and its result run at once on the test thread. It then
 * starts Koin with a PutUpdateUserTask built on that client and sets the session's e-mail, which
 * the screen shows first. Each test types an address, presses save and idles, then checks the
 * recorded requests, the session and whether the screen closed. tearDown stops Koin and resets
 * both Rx plugins so later tests get the default schedulers.
 */
package com.renretix.activities

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.renretix.R
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.koin.ModelsDI
import com.renretix.models.models.Session
import com.renretix.presenters.billing.task.PutUpdateUserTask
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.createGson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The e-mail change of the account settings: the new address goes to the update-user service with
 * the user, the session keeps it and the screen closes; an address that isn't one is refused first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserChangeEmailActivityTest {

    /**
     * One pair per request: "METHOD path", then the body read as UTF-8, which is empty when the
     * request has no body.
     */
    private val requests = mutableListOf<Pair<String, String>>()
    private lateinit var session: Session

    /**
     * chain.proceed is never called, so no request leaves the process. Response.Builder needs the
     * request, protocol, code and message, or build() throws.
     */
    private val server = Interceptor { chain ->
        val request = chain.request()
        requests.add("${request.method} ${request.url.encodedPath}" to Buffer().also { request.body?.writeTo(it) }.readUtf8())
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * Bodies go through the app's createGson, so they are serialized as the app serializes them,
     * and the RxJava2 adapter lets service calls return Rx types.
     */
    private val provider = ConnectionManagerProvider(
        Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
        ConnectionErrorHandler()
    )

    @Before
    fun setUp() {
        // These handlers are set before any screen is built, so work scheduled on io or main runs
        // immediately on the calling thread and has finished by the time idle returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        ModelsDI.init(app)
        startKoinPeya {
            androidContext(app)
            modules(module {
                // factory builds a new task for each injection; get() resolves its second argument
                // from the graph.
                factory { PutUpdateUserTask(provider, get()) }
            })
        }
        // The test keeps this Session and reads userEmail from it later, so the checks rely on the
        // screen getting this same instance from Koin.
        session = PeyaGlobalContext.get().koin.get<Session>().apply { userEmail = "old@mail.example" }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Checks that the field opens with the session's address, replaces it, presses save and idles
     * the main looper for posted UI work.
     */
    private fun typeAndSave(email: String): UserChangeEmailActivity {
        val screen = Robolectric.buildActivity(UserChangeEmailActivity::class.java).setup().get()
        assertEquals("old@mail.example", screen.findViewById<EditText>(R.id.changeEmailInput).text.toString())
        screen.findViewById<EditText>(R.id.changeEmailInput).setText(email)
        screen.findViewById<android.view.View>(R.id.changeEmailButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theNewAddressIsSavedAndTheScreenCloses() {
        val screen = typeAndSave("new@mail.example")

        // There is exactly one request, a PUT whose path ends with users/me and whose body
        // contains the new address.
        assertEquals("PUT", requests.single().first.substringBefore(' '))
        assertTrue(requests.single().first.endsWith("users/me"))
        assertTrue(requests.single().second.contains("new@mail.example"))
        assertEquals("new@mail.example", session.userEmail)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun anAddressThatIsNotOneIsRefusedBeforeAnyCall() {
        val screen = typeAndSave("not-an-email")

        // Validation comes before the task: no request is made, the session is unchanged, the
        // screen stays open and shows the invalid-address message.
        assertTrue(requests.isEmpty())
        assertEquals("old@mail.example", session.userEmail)
        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(R.string.change_email_invalid), screen.findViewById<TextView>(R.id.changeEmailMessage).text.toString())
    }
}
