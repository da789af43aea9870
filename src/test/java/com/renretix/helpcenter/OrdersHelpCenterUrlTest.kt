package com.renretix.helpcenter

import android.os.Looper
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.helpcenter.businesslogic.viewmodels.HelpCenterViewModel
import com.renretix.helpcenter.businesslogic.viewmodels.HelpCenterViewModelImpl
import com.renretix.helpcenter.di.repositoryModule
import com.renretix.helpcenter.services.apiclient.HelpCenterApi
import com.renretix.helpcenter.services.repositories.HelpCenterRepository
import com.renretix.helpcenter.utils.HelpCenterContextWrapper
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.errors.ServiceError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import java.lang.reflect.Proxy
import org.junit.After
import org.koin.core.qualifier.named
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Getting help with an order: the help page's address is asked of the help-center service with the
 * user's brand, order, country and token (through the part's repository module), and a failed call
 * leaves the screen in its connection-failed state and is reported.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersHelpCenterUrlTest {

    private class Call(val brand: String, val userId: Long, val userToken: String, val appVersion: String, val orderId: Long?, val country: String, val guest: Boolean)

    private val calls = mutableListOf<Call>()
    private var failWith: Throwable? = null
    private val reported = mutableListOf<String>()

    private val api = object : HelpCenterApi {
        override suspend fun getHelpCenterUrl(
            brand: String, userId: Long, userToken: String, timeZone: Int, appVersion: String, orderId: Long?,
            email: String, country: String, language: String, verificationToken: String, name: String,
            guest: Boolean, deviceId: String
        ): HelpCenterResult? {
            failWith?.let { throw it }
            calls.add(Call(brand, userId, userToken, appVersion, orderId, country, guest))
            return HelpCenterResult("https://help.example/order/$orderId")
        }
    }

    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            when {
                m.name == "logExceptionHandler" -> { reported.add(args.first().toString()); null }
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Integer.TYPE -> 0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                module {
                    single<MutableList<Any>>(named("deeplinkHandlers")) { mutableListOf() }
                    single { Session().apply { userId = 42L } }
                    single { fake<TaskScheduler>() }
                    single { fake<ErrorManagerI>() }
                    single { fake<NavigationCommandI>() }
                    single<HelpCenterApi> { api }
                    single<ServiceErrorManager> {
                        object : ServiceErrorManager {
                            override fun process(throwable: Throwable) = ServiceError(500, 1, throwable.message)
                        }
                    }
                },
                repositoryModule
            )
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun viewModel(): HelpCenterViewModel {
        val wrapper = HelpCenterContextWrapper(
            fake<AppProperties>(mapOf("getAppPlatform" to AppPlatform.PEYA, "getVersionName" to "9.1", "getDeviceId" to "dev")),
            fake<ServiceProperties>(mapOf("getApiToken" to "tok")),
            fake<LocationDataRepository>(mapOf("getCountryCode" to "ar"))
        )
        val repository: HelpCenterRepository = PeyaGlobalContext.get().koin.get(HelpCenterRepository::class)
        return HelpCenterViewModelImpl(wrapper, repository, fake<ReportHandlerInterface>())
    }

    @Test
    fun helpPageIsAskedForTheUsersOrderAndShown() {
        val viewModel = viewModel()

        viewModel.getHelpCenterUrl(77L)
        shadowOf(Looper.getMainLooper()).idle()

        val call = calls.single()
        assertEquals("RenreTix", call.brand)
        assertEquals(42L, call.userId)
        assertEquals("tok", call.userToken)
        assertEquals("Android_v9.1", call.appVersion)
        assertEquals(77L, call.orderId)
        assertEquals("AR", call.country)
        assertEquals(true, call.guest)
        assertEquals(HelpCenterViewModel.State.SUCCESSFUL_CONNECT, viewModel.state.value)
        assertEquals("https://help.example/order/77", viewModel.url.value)
    }

    @Test
    fun failedCallLeavesTheUrlAndIsReported() {
        failWith = IllegalStateException("timeout")
        val viewModel = viewModel()

        viewModel.getHelpCenterUrl(0L)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(HelpCenterViewModel.State.CONNECTION_FAIL, viewModel.state.value)
        assertEquals(null, viewModel.url.value)
        assertEquals(1, reported.size)
    }
}
