package com.renretix.orderstatus

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.chat.commons.ChatProvider
import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.commons.location.maps.MapViewWrapper
import com.renretix.commons.location.maps.MapViewWrapperHelper
import com.renretix.commons.location.maps.OnMapReadyCallback
import com.renretix.commons.location.maps.PeyaMap
import androidx.appcompat.widget.Toolbar
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.core.backendframework.ui.manager.ComponentTypeProvider
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.errors.ServiceError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.notifications.businesslogic.push.SilentPushManager
import com.renretix.notifications.businesslogic.push.SilentPushManagerImpl
import com.renretix.orderstatus.di.OrderStatusDI
import com.renretix.orderstatus.services.apiclient.OrderStatusApi
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.services.dtos.OrderTrackingResponse
import com.renretix.orderstatus.services.dtos.Step
import com.renretix.orderstatus.services.dtos.Vendor
import com.renretix.orderstatus.view.activities.OrderTrackingMapActivity
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.providers.MWebUrlProvider
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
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

/**
 * Following the rider on the live map: the order status flow (through OrderStatusDI) opens the map
 * screen titled with the shop, and once the map is ready the screen asks the order status service
 * where that order's rider is.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersOrderTrackingMapTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    private val asked = mutableListOf<Long>()
    private val trackingAsked = mutableListOf<Long>()

    private val api = object : OrderStatusApi {
        override fun getCurrentOrdersAsync(userId: Long?): Deferred<List<Order>> = CompletableDeferred(emptyList())
        override fun getOrderStatusAsync(orderId: Long): Deferred<OrderStatusResponse> {
            asked.add(orderId)
            return CompletableDeferred(
                OrderStatusResponse(
                    id = orderId,
                    state = "IN_PROGRESS",
                    type = "VENDOR_DELIVERY",
                    business = "RESTAURANT",
                    steps = listOf(
                        Step(code = "CONFIRMED", state = "COMPLETED", description = "Order confirmed"),
                        Step(code = "PREPARING", state = "IN_PROGRESS", description = "Preparing your order"),
                        Step(code = "DELIVERED", state = "PENDING", description = "Delivered")
                    ),
                    vendor = Vendor(name = "Pizza Uno")
                )
            )
        }
        override fun getOrderTrackingAsync(orderId: Long): Deferred<OrderTrackingResponse> {
            trackingAsked.add(orderId)
            return CompletableDeferred(OrderTrackingResponse())
        }
    }

    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Integer.TYPE -> 0
                m.returnType == java.lang.Double.TYPE -> 0.0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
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
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<ReportHandlerInterface>() }
                single { fake<ComponentTypeProvider>() }
                single<SilentPushManager> { SilentPushManagerImpl() }
                single { fake<DeeplinkRouter>() }
                single { fake<FwfExecutor>() }
                single { fake<UserDataRepository>() }
                single { fake<LocationDataRepository>(mapOf("getCountryCode" to "ar")) }
                single { fake<AppProperties>(mapOf("getAppPlatform" to AppPlatform.PEYA, "getAppName" to "RenreTix")) }
                single { ResourceHelper(get()) }
                single { ChatProvider() }
                // The maps SDK's view: the map is ready as soon as it is asked for.
                single<MapViewWrapperHelper> {
                    object : MapViewWrapperHelper {
                        override fun addMapview(container: android.view.ViewGroup): MapViewWrapper =
                            object : MapViewWrapper by fake<MapViewWrapper>() {
                                override fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(fake<PeyaMap>())
                            }
                    }
                }
                single<MWebUrlProvider> {
                    object : MWebUrlProvider {
                        override fun getBaseUrl() = "https://m.example"
                    }
                }
                single<ServiceErrorManager> {
                    object : ServiceErrorManager {
                        override fun process(throwable: Throwable) = ServiceError(500, 1, throwable.message)
                    }
                }
                single<ApiClient> {
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = api as T
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
                single<ApiManager> {
                    object : ApiManager {
                        override fun <T> call(deferred: Deferred<T>, onError: ((serviceError: ServiceError) -> Unit)?, onFinish: (() -> Unit)?, resultCallback: (T) -> Unit) {
                            resultCallback(runBlocking { deferred.await() })
                        }
                    }
                }
            })
        }
        OrderStatusDI.init(app)
        // Android creates the image loader's provider (declared in the manifest) at the app's start.
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName("coil.util.CoilContentProvider") as Class<android.content.ContentProvider>)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theMapScreenIsTitledWithTheShopAndAsksWhereTheRiderIs() {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        PeyaGlobalContext.get().koin.get<OrderStatusFlows>(OrderStatusFlows::class).gotoOrderTrackingMap(source, 77L, "Pizza Uno")
        val started = org.robolectric.Shadows.shadowOf(source).nextStartedActivity
        assertEquals(OrderTrackingMapActivity::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(OrderTrackingMapActivity::class.java, started).setup().get()
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Pizza Uno", screen.findViewById<Toolbar>(R.id.toolbar_order_tracking).title.toString())
        assertEquals(listOf(77L), trackingAsked)
    }
}
