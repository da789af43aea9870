package com.renretix.activities.orderstatus.receipt

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.R
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.utils.subsidized.SubsidizedProductStyleHelper
import com.renretix.baseui.utils.subsidized.SubsidizedProductStyleHelperImpl
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.commons.flows.tips.TipOrderRepository
import com.renretix.converters.orderstatus.receipt.OrderStatusReceiptConverter
import com.renretix.converters.orderstatus.receipt.OrderStatusReceiptWrapper
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.handlers.gtmtracking.orderstatus.OrderStatusTrackingWrapper
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.presenters.orderstatus.receipt.OrderStatusReceiptPresenter
import com.renretix.presenters.orderstatus.receipt.OrderStatusReceiptTask
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.createGson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * An order's receipt, as the orders list opens it: the screen asks the order service for the
 * order's detail in the user's country and shows its products, its totals lines and how it was paid.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersReceiptTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    private val requested = mutableListOf<String>()

    /** The order service in the client: the receipt of the order the path names. */
    private val server = Interceptor { chain ->
        requested.add(chain.request().url.toString())
        val body = """{"orderId":${chain.request().url.pathSegments.last()},"total":13.5,"paymentMethod":"Cash","address":"Main St 123",
            "details":[{"name":"Muzzarella","quantity":2,"total":12}],
            "totalDetails":[{"description":"Subtotal","amount":12,"type":0},{"description":"Shipping","amount":1.5,"type":3},{"description":"Total","amount":13.5,"type":2}]}"""
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            when {
                m.name in answers -> (answers[m.name] as? (Array<Any?>?) -> Any?)?.invoke(args) ?: answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Integer.TYPE -> 0
                m.returnType == java.lang.Double.TYPE -> 0.0
                else -> null
            }
        } as T

    /** Flags answer their defaults; the request's after-action runs once they have. */
    @Suppress("UNCHECKED_CAST")
    private val flags: (Array<Any?>?) -> Any? = { args ->
        val onBuild = args!!.last() as (MultiFwfBuilder, MultiFwfBuilder) -> Unit
        val builder = MultiFwfBuilder().also { onBuild(it, it) }
        builder.features.forEach { (name, feature) -> feature.onResponse(FwfResult(name, feature.fallback.value as Boolean)) }
        builder.afterAction?.invoke()
        Unit
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        PeyaGlobalContext.stop()
        stopKoin()
        val app: Application = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ViewModelFactoryInjector> { Factory() }
                single { fake<LocalUtilsI>() }
                single { fake<ContextWrapperI>() }
                single { fake<FabricLogHelperI>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<TipOrderRepository>() }
                single { fake<FwfExecutor>(mapOf("getFeatures" to flags)) }
                single { fake<LocationDataRepository>(mapOf("getCurrency" to "$", "getCountryId" to 7L)) }
                single {
                    ConnectionManagerProvider(
                        Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(server).build())
                            .addConverterFactory(GsonConverterFactory.create(createGson()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                        ConnectionErrorHandler()
                    )
                }
                factory { OrderStatusReceiptTask(get()) }
                single { OrderStatusReceiptConverter(OrderStatusReceiptWrapper(app)) }
                single { OrderStatusTrackingWrapper(Session()) }
                single<SubsidizedProductStyleHelper> { SubsidizedProductStyleHelperImpl(CurrentState(), FontsUtil(app)) }
                factory { OrderStatusReceiptPresenter(Session(), fake<TaskScheduler>()) }
            })
        }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theReceiptShowsTheOrdersProductsTotalsAndPayment() {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = OrderStatusReceiptActivity.getIntent(source, 42L, "PENDING", "Pizza Uno", "RESTAURANT", "2020-05-01")
        val screen = Robolectric.buildActivity(OrderStatusReceiptActivity::class.java, intent).setup().get()
        val items = screen.findViewById<LinearLayout>(R.id.receipt_items)
        // The receipt is asked once the flags have answered, off the main thread.
        val deadline = System.currentTimeMillis() + 5000
        while (items.childCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("https://mobile-api.food-orders.example/mobile/v3/orders/inProcess/detail/42?countryId=7"), requested)
        val product = items.getChildAt(0)
        assertEquals("2 x Muzzarella", product.findViewById<TextView>(R.id.receipt_product_name).text.toString())
        assertEquals("$12", product.findViewById<TextView>(R.id.receipt_product_price).text.toString())
        val tickets = screen.findViewById<LinearLayout>(R.id.receipt_tickets)
        val lines = (0 until tickets.childCount).map {
            tickets.getChildAt(it).findViewById<TextView>(R.id.txtReceiptTicketName).text.toString() + " " +
                tickets.getChildAt(it).findViewById<TextView>(R.id.txtReceiptTicketPrice).text.toString()
        }
        assertEquals(listOf("Subtotal $12", "Shipping $1.5", "Total $13.5"), lines)
        assertEquals("Paid with Cash", screen.findViewById<TextView>(R.id.receipt_payment_method).text.toString())
        assertEquals("Main St 123", screen.findViewById<TextView>(R.id.receipt_address).text.toString())
    }
}
