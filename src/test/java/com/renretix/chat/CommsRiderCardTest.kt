/*
 * Builds the chat module's Koin graph under Robolectric from notificationsModule, a test module
 * and ChatDI. Most dependencies are reflective fakes from one proxy helper. showCard puts the
 * rider card fragment into a bare FragmentActivity, and the tests then follow its clicks to the
 * activity each one starts. The order and channel services answer with already completed
 * Deferreds, and showCard pumps the main looper repeatedly before any view is checked. Tests
 * change chatFlag or ChatProvider.mapIconShown before calling showCard, because the card reads
 * them while it is being built.
 */
package com.renretix.chat

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renretix.activities.orderstatus.tracking.OrderStatusTrackingActivity
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.chat.commons.ChatProvider
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.manager.ChatController
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.model.response.ChannelResponse
import com.renretix.chat.data.remote.channel.ChannelService
import com.renretix.chat.di.ChatDI
import com.renretix.chat.services.apiclient.ChatOrderApi
import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.chat.services.dtos.OrderVendor
import com.renretix.chat.view.chat.UserChatActivity
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.errors.ServiceError
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.notifications.di.notificationsModule
import com.renretix.notifications.utils.PushNotificationUtils
import com.renretix.notifications.utils.PushNotificationsUtilsImp
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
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
 * The rider card of an order (through ChatDI, shown as the order status sheet shows it): with the
 * rider chat on, the card connects to the order's channel and shows its chat entry, which opens the
 * chat of that channel; with the flag off the entry stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommsRiderCardTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The value the FwfExecutor fake reports for any flag it is asked for; true unless a test
     * turns it off before showing the card.
     */
    private var chatFlag = true

    /**
     * Creates a proxy of interface T. A method named in answers returns that value; the key is
     * checked, so a stored null is returned too. Otherwise the branches below apply in order.
     * Primitive boolean, long and int returns get false, 0 and 0, so the proxy never returns null
     * where a primitive is expected.
     */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            when {
                m.name in answers -> answers[m.name]
                T::class == FwfExecutor::class && m.name == "getFeature" -> {
                    @Suppress("UNCHECKED_CAST")
                    (args.last() as (FwfResult) -> Unit)(FwfResult(args[0] as String, chatFlag))
                    null
                }
                // the order's map, started as the app's navigation starts it: (activity, shopId, orderId, analyticsOrigin)
                T::class == NavigationCommandI::class && m.name == "gotoOrderStatusMap" && args.size == 4 -> {
                    // args[1] and args[2] become the shop and order ids of the intent, so the map
                    // test reads shop 9 and order 41 back from it.
                    val activity = args[0] as Activity
                    activity.startActivity(OrderStatusTrackingActivity.getIntent(activity, args[1] as Long, args[2] as Long, args[3] as String))
                }
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Integer.TYPE -> 0
                else -> null
            }
        } as T

    private val channelService = object : ChannelService {
        // The channel is already complete, so awaiting it does not suspend. Its second value,
        // order_ plus the id, is what the chat test reads as the channel URL.
        override fun getChannelAsync(orderId: Long): Deferred<ChannelResponse> = CompletableDeferred(
            ChannelResponse("channel-$orderId", "order_$orderId", "customer-9", "token-9", "app-1", "Rider")
        )
    }
    private val orderApi = object : ChatOrderApi {
        // Vendor id 9 is what the map test later expects as the shop id.
        override fun getOrderStatusAsync(orderId: Long): Deferred<OrderResponse> =
            CompletableDeferred(OrderResponse(id = orderId, business = "RESTAURANT", vendor = OrderVendor(id = 9L)))
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(app)
            modules(notificationsModule, module {
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<FwfExecutor>() }
                single { fake<UserDataRepository>() }
                factory<PushNotificationUtils> { PushNotificationsUtilsImp() }
                // Only these three AppProperties methods get values; every other method falls
                // through to the proxy's defaults.
                single { fake<AppProperties>(mapOf("getSolidityFlavor" to "google", "getAppName" to "RenreTix", "getDeviceIdLegacy" to "device-1")) }
                single { fake<LocationDataRepository>(mapOf("getCountryCode" to "uy")) }
                single { fake<ReportHandlerInterface>() }
                single<ServiceErrorManager> {
                    object : ServiceErrorManager {
                        /**
                         * Every failure becomes a ServiceError carrying the throwable's message.
                         */
                        override fun process(throwable: Throwable) = ServiceError(500, 1, throwable.message)
                    }
                }
                single<ApiClient> {
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T =
                            (if (service == ChannelService::class) channelService else orderApi) as T

                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
            })
        }
        ChatDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun showCard(orderId: Long): FragmentActivity {
        val koin = PeyaGlobalContext.get().koin
        // The card takes its order from ChatProvider, so the id is set before the fragment is
        // shown.
        koin.get<ChatProvider>().orderId = orderId
        val sheet = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The card goes into android.R.id.content, the activity's root content view, so
        // findViewById on the activity reaches the card's views.
        koin.get<ChatController>().showRiderCardFragment(sheet.supportFragmentManager, android.R.id.content)
        // The card's order, channel and connection are asked on other threads and answered on the main one.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return sheet
    }

    @Test
    fun theCardsChatEntryOpensTheOrdersChat() {
        val sheet = showCard(41L)
        val entry = sheet.findViewById<View>(R.id.contentChat)
        assertEquals(View.VISIBLE, entry.visibility)

        entry.performClick()
        // Idling after the click ensures that any start posted to the main looper has happened
        // before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val chat = shadowOf(sheet).nextStartedActivity
        assertEquals(UserChatActivity::class.java.name, chat.component!!.className)
        // The chat intent carries one WrapperInfo holding the order id, the channel and the user,
        // all taken from the answers for order 41.
        val info = chat.getParcelableExtra<WrapperInfo>(Constants.WRAPPER_INFO)!!
        assertEquals(41L, info.orderId)
        assertEquals("order_41", info.channelInfo!!.channelUrl)
        assertEquals("customer-9", info.userInfo!!.userDomain.id)
    }

    @Test
    fun theCardsMapButtonOpensTheMapOfTheOrder() {
        // the order status form shows the map button in the card
        PeyaGlobalContext.get().koin.get<ChatProvider>().mapIconShown = true
        val sheet = showCard(41L)
        val map = sheet.findViewById<View>(R.id.contentActionMap)
        assertEquals(View.VISIBLE, map.visibility)

        map.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A started tracking activity means the card called gotoOrderStatusMap with four
        // arguments, the only fake branch that starts this activity.
        val started = shadowOf(sheet).nextStartedActivity
        assertEquals(OrderStatusTrackingActivity::class.java.name, started.component!!.className)
        assertEquals(41L, started.getLongExtra(OrderStatusTrackingActivity.ORDER_ID, 0))
        assertEquals(9L, started.getLongExtra(OrderStatusTrackingActivity.SHOP_ID, 0))
    }

    @Test
    fun withTheRiderChatOffTheEntryStaysHidden() {
        // Set before showCard, because the FwfExecutor fake reads it when the card asks for the
        // flag.
        chatFlag = false
        val sheet = showCard(42L)
        // GONE rather than INVISIBLE: with the flag off, the entry takes no space in the card.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.contentChat).visibility)
    }
}
