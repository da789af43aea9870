/*
 * Drives LoginWithEmailViewModel through a real LoginWithEmail action that is wired to
 * hand-written fakes. The LoginService fake records every EmailCredentials it gets and returns
 * whatever Single the test stored in answer. The CountryProvider is fixed at CountryId(3), and the
 * UserSessionUpdater records each LoggedUser it receives. setUp swaps the Rx io and main-thread
 * schedulers and the arch task executor for synchronous ones, so each click finishes before the
 * next assertion runs; tearDown puts them back. The fake service reads answer when it is called,
 * so a test only has to set answer before it clicks.
 */
package com.renretix.useraccount

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.google.gson.Gson
import com.renretix.useraccount.extensions.repository.InMemorySingleValueRepository
import com.renretix.useraccount.v2.delivery.legal.baseurl.BaseUrlProvider
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.login.mail.LoginWithEmailViewModel
import com.renretix.useraccount.v2.delivery.phoneValidation.HttpExceptionMapper
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.login.LoginWithEmail
import com.renretix.useraccount.v2.domain.model.CountryId
import com.renretix.useraccount.v2.domain.model.EmailCredentials
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.PhoneCredentials
import com.renretix.useraccount.v2.domain.model.SocialCredentials
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v2.domain.service.LoginService
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater
import com.renretix.useraccount.v2.infrastructure.model.LoginResponse
import com.renretix.useraccount.v2.infrastructure.services.mapper.LoggedUserMapper
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/**
 * Logging in with e-mail sends the credentials in the current country, opens the session only on
 * success, and tells an invalid password apart from other failures.
 */
class AccountLoginWithEmailTest {

    /**
     * Every credentials object passed to the fake service, in call order; the successful test
     * expects exactly one.
     */
    private val sent = mutableListOf<EmailCredentials>()
    /**
     * Every user handed to the session updater; it must stay empty when the login fails.
     */
    private val sessions = mutableListOf<LoggedUser>()
    /**
     * Defaults to a Single that never emits, so a login made before a test sets it stays pending
     * rather than succeeding or failing.
     */
    private var answer: Single<LoggedUser> = Single.never()

    /**
     * Only email login records and answers; the other three logins return Single.never, so any
     * call to them never completes.
     */
    private val service = object : LoginService {
        override fun loginWithEmail(credentials: EmailCredentials): Single<LoggedUser> {
            sent += credentials
            return answer
        }
        override fun loginWithFacebook(credentials: SocialCredentials) = Single.never<LoggedUser>()
        override fun loginWithGoogle(credentials: SocialCredentials) = Single.never<LoggedUser>()
        override fun loginWithPhone(credentials: PhoneCredentials) = Single.never<LoggedUser>()
    }

    /**
     * Built on first access inside a test body, which comes after setUp has installed the
     * synchronous schedulers and executor.
     */
    private val viewModel by lazy {
        LoginWithEmailViewModel(
            LoginWithEmail(service, object : CountryProvider {
                override fun hasNoCountry() = false
                // The first test expects this same CountryId(3) inside the sent credentials, which
                // shows the action takes the country from this provider.
                override val countryId = CountryId(3)
            }, object : UserSessionUpdater {
                override fun update(loggedUser: LoggedUser) {
                    sessions += loggedUser
                }
            }),
            object : BaseUrlProvider { override fun find() = "https://www.food.example" },
            HttpExceptionMapper(Gson()),
            java.lang.reflect.Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker,
            InMemorySingleValueRepository<Origin>()
        )
    }

    @Before
    fun setUp() {
        // Trampoline runs scheduled work at once on the calling thread, so work the code puts on
        // io finishes within the click.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Both main-thread hooks are replaced: the init handler covers the scheduler's first
        // creation, and the other covers later lookups.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // LiveData sees the test thread as main and runs posts inline, so values read right after
        // a click are already current.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun tearDown() {
        // Plugin hooks and the executor delegate are global, so they are reset to keep the test
        // schedulers out of later tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * Parses the JSON into LoginResponse, so the user the service answers with comes from
     * LoggedUserMapper rather than being built by hand.
     */
    private fun response(json: String) = Gson().fromJson(json, LoginResponse::class.java)

    @Test
    fun aGoodLoginOpensTheSessionOfTheAnsweredUser() {
        // The token "tok-1" and the name "Ana" in this JSON reappear in the asserts on the session
        // and on the exposed user.
        answer = Single.just(LoggedUserMapper().loggedUserFrom(response(
            """{"accessToken":"tok-1","user":{"id":7,"name":"Ana","lastName":"Paz","email":"ana@mail.example","phoneVerified":true}}"""
        )))

        viewModel.onLoginButtonClicked("ana@mail.example", "secret1")

        // The email and password are sent unchanged, with CountryId(3) taken from the fake
        // provider.
        assertEquals(listOf(EmailCredentials("ana@mail.example", "secret1", CountryId(3))), sent)
        assertEquals("tok-1", sessions.single().accessToken.token)
        assertEquals("Ana", viewModel.loggedUser.value!!.name)
        // After a success the progress flag is back to false and no error code is set.
        assertEquals(false, viewModel.isRequestInProgress.value)
        assertNull(viewModel.loginErrorCode.value)
    }

    @Test
    fun aRefusedLoginReportsTheServiceCodeAndOpensNoSession() {
        // A 401 whose JSON body carries a code; the Gson-based HttpExceptionMapper turns it into
        // that code string.
        val body = """{"code":"USR_INVALID_CREDENTIALS"}""".toResponseBody("application/json".toMediaType())
        answer = Single.error(HttpException(Response.error<Any>(401, body)))
        viewModel.onLoginButtonClicked("ana@mail.example", "wrong11")
        assertEquals("USR_INVALID_CREDENTIALS", viewModel.loginErrorCode.value)

        // Same view model instance, so this second click overwrites the earlier code; a non-HTTP
        // failure maps to UNKNOWN_ERROR.
        answer = Single.error(java.io.IOException("offline"))
        viewModel.onLoginButtonClicked("ana@mail.example", "wrong11")
        assertEquals(LoginWithEmailViewModel.UNKNOWN_ERROR, viewModel.loginErrorCode.value)
        // Neither failure reaches the session updater.
        assertEquals(emptyList<LoggedUser>(), sessions)
    }

    @Test
    fun forgotPasswordOpensTheCountryPage() {
        viewModel.onForgotPasswordClicked()
        // Formed by appending /forgot-password to the base URL the provider returns.
        assertEquals("https://www.food.example/forgot-password", viewModel.forgotPasswordUrl.value)
    }
}
