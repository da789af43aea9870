package com.renretix.wallet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.di.FwfDI
import com.renretix.logger.di.LoggerDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.CurrentState
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.delivery.deeplinks.WalletHomeDeepLinkHandler
import com.renretix.wallet.delivery.di.WalletDI
import com.renretix.wallet.delivery.movements.MovementsActivity
import com.renretix.wallet.domain.entities.Expiration
import com.renretix.wallet.domain.entities.Movement
import com.renretix.wallet.domain.entities.WalletBalance
import com.renretix.wallet.infrastructure.WalletFwfFeatures
import com.renretix.wallet.infrastructure.services.WalletService
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The wallet's home as its deep link opens it (through WalletDI): the user's balance in the
 * country and the last movements, debits and credits told apart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletHomeTest {

    private val asked = mutableListOf<String>()

    private val service = object : WalletService {
        override suspend fun getBalance(countryId: String): WalletBalance {
            asked += "balance $countryId"
            return WalletBalance(1250.5)
        }

        override suspend fun getMovements(countryId: String, page: Int, size: Int): List<Movement> {
            asked += "movements $countryId $page $size"
            return listOf(
                Movement(320.0, 1_700_000_000L, "DEBIT", "Order at Pizza Uno"),
                Movement(1000.0, 1_699_000_000L, "CREDIT", "Top up")
            )
        }

        override suspend fun getExpirations(countryId: String, page: Int, size: Int): List<Expiration> = emptyList()
    }

    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T =
            if (service == WalletService::class) this@WalletHomeTest.service as T
            else Proxy.newProxyInstance(service.java.classLoader, arrayOf(service.java)) { _, _, _ -> throw IllegalStateException("offline") } as T
        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single<ApiClient> { apiClient }
                single<AppProperties> { answering { if (it == "getAppPlatform") AppPlatform.PEYA else null } }
                single<SessionProperties> { answering { if (it == "getCountryCode") "uy" else null } }
                single<LocationDataRepository> { answering { if (it == "getCountryCode") "uy" else null } }
                single<UserProperties> { answering { it == "hasUserHash" } }
                single { answering<NavigationCommandI> { null } }
                single { CurrentState() }
                single { answering<ApplicationFlows> { null } }
                single { answering<DeeplinkLegacyNavigationResolver> { null } }
            })
        }
        LoggerDI.init(app)
        PeyaGlobalContext.get().modules(FwfDI.fwfModule)
        FunWithFlags.getInstance().setFeature(WalletFwfFeatures.WALLET_MVP.value, FWFResult(true, null, null, false))
        WalletDI.init(app)
    }

    @After
    fun tearDown() {
        FunWithFlags.getInstance().setFeature(WalletFwfFeatures.WALLET_MVP.value, FWFResult(false, null, null, false))
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theWalletHomeShowsTheBalanceAndTheLastMovements() {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        PeyaGlobalContext.get().koin.get<WalletHomeDeepLinkHandler>().gotoActivity(source) { throw AssertionError("not opened") }
        idle()
        val opened = shadowOf(source).nextStartedActivity
        assertEquals(MovementsActivity::class.java.name, opened.component!!.className)

        val home = Robolectric.buildActivity(MovementsActivity::class.java, opened).setup().get()
        idle()

        assertEquals(listOf("balance uy", "movements uy 1 10"), asked.sorted())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.wallet_balance).visibility)
        assertEquals("$1250,5", home.findViewById<TextView>(R.id.walletBalanceAmount).text.toString())

        val list = home.findViewById<RecyclerView>(R.id.rvMovements)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(
            listOf("Order at Pizza Uno -$320", "Top up +$1000"),
            rows.map {
                it.findViewById<TextView>(R.id.movementTitle).text.toString() + " " +
                    it.findViewById<TextView>(R.id.movementAmount).text.toString()
            }
        )
    }
}
