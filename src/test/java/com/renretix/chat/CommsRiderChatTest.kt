package com.renretix.chat

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.chat.businesslogic.handlers.ChatComponentHandler
import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.commons.ChatProvider
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.model.response.ChannelResponse
import com.renretix.chat.data.remote.channel.ChannelService
import com.renretix.chat.di.ChatDI
import com.renretix.chat.services.apiclient.ChatOrderApi
import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.chat.view.chat.UserChatActivity
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.errors.ServiceError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.notifications.di.notificationsModule
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Chatting with the rider about an order: ChatDI started, the order's chat opened as the order
 * status screen opens it, a message written and sent through the chat (SendBird), and the chat
 * opened again shows it from the channel's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommsRiderChatTest {

    /**
     * The Robolectric application, passed to Koin as the Android context and to ChatDI.init.
     */
    private val app = RuntimeEnvironment.getApplication()

    private val channelService = object : ChannelService {
        override fun getChannelAsync(orderId: Long): Deferred<ChannelResponse> = CompletableDeferred(
            ChannelResponse("channel-$orderId", "order_$orderId", "customer-9", "token-9", "app-1", "Rider")
        )
    }
    private val orderApi = object : ChatOrderApi {
        override fun getOrderStatusAsync(orderId: Long): Deferred<OrderResponse> =
            CompletableDeferred(OrderResponse(id = orderId, business = "RESTAURANT"))
    }

    /**
     * Builds a java.lang.reflect.Proxy for T, so T must be an interface. Each call is answered by
     * method name from answers, so overloads share one entry. Methods not listed get a default
     * chosen by their return type.
     */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name in answers -> answers[m.name]
                // Primitive returns need a value, because a null from the handler would throw when
                // the proxy unboxes it. Boolean, long and int methods therefore get false, 0L and
                // 0, and every other type gets null.
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Integer.TYPE -> 0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        // Both contexts are stopped first so the start below begins with no context and no
        // singletons left from an earlier test.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(app)
            modules(notificationsModule, module {
                // An empty mutable list under the "deeplinkHandlers" qualifier; a lookup of that
                // list finds no entries.
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                // Only these three AppProperties methods answer with values; the rest fall back to
                // the proxy defaults.
                single { fake<AppProperties>(mapOf("getSolidityFlavor" to "google", "getAppName" to "RenreTix", "getDeviceIdLegacy" to "device-1")) }
                // "uy" is the only location answer; every other method returns a default.
                single { fake<LocationDataRepository>(mapOf("getCountryCode" to "uy")) }
                single { fake<ReportHandlerInterface>() }
                // Every throwable becomes a ServiceError built from 500, 1 and the throwable's
                // message.
                single<ServiceErrorManager> {
                    object : ServiceErrorManager {
                        override fun process(throwable: Throwable) = ServiceError(500, 1, throwable.message)
                    }
                }
                single<ApiClient> {
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T =
                            (if (service == ChannelService::class) channelService else orderApi) as T

                        /**
                         * No caller has known errors declared.
                         */
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
            })
        }
        ChatDI.init(app)
    }

    @After
    fun tearDown() {
        // Stops both contexts so no binding or singleton state carries into the next test.
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Polls up to 200 times. Each round runs the tasks queued on the main looper and returns as
     * soon as done() holds. Otherwise it sleeps 10 ms so work on other threads can post results.
     * After about 2 s it returns without an error, and the following assertion reports the
     * failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Opens the chat the way the app does: it sets the order id and key on the Koin objects, calls
     * showChat from a freshly set-up plain activity, and checks that UserChatActivity was started.
     * Robolectric only records started activities, so the activity is then built from that intent
     * and taken through setup().
     */
    private fun openChat(orderId: Long): UserChatActivity {
        val koin = PeyaGlobalContext.get().koin
        // The order status screen hands the card the order, and the card the chat's key from the order's channel.
        koin.get<ChatProvider>().orderId = orderId
        koin.get<ChatConfigurations>().chatApiKey = "app-1"
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Order id 77, with "order_status" as the last argument and the other fields null or
        // false.
        koin.get<ChatComponentHandler>().showChat(source, WrapperInfo(orderId, null, null, null, false, "order_status"))
        // Read from this source's shadow, so only the intent that showChat has just started is
        // seen.
        val intent = shadowOf(source).nextStartedActivity
        assertEquals(UserChatActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(UserChatActivity::class.java, intent).setup().get()
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out, so it gets a 1080×1920
     * layout first. Only rows that fit are read, one text per row in adapter order.
     */
    private fun UserChatActivity.messages(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rv_chat_messages)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_chat_message_text).text.toString() }
    }

    /**
     * Must run after messages(), which lays the list out. With no rows, getChildAt(-1) gives null
     * and the findViewById call fails.
     */
    private fun UserChatActivity.stateOfLast(): String {
        val list = findViewById<RecyclerView>(R.id.rv_chat_messages)
        return list.getChildAt(list.childCount - 1).findViewById<TextView>(R.id.tv_chat_message_state).text.toString()
    }

    @Test
    fun aMessageSentToTheRiderIsInTheOrdersChat() {
        val chat = openChat(77L)
        val input = chat.findViewById<EditText>(R.id.et_chat_message)
        // Typing waits until the chat enables its input.
        settle { input.isEnabled }

        input.setText("Please ring the bell")
        chat.findViewById<android.view.View>(R.id.btn_chat_send).performClick()
        // Waits until the sent message appears as a row.
        settle { chat.messages().isNotEmpty() }
        assertEquals(listOf("Please ring the bell"), chat.messages())
        // Sent (or already read), no longer waiting to be sent.
        assertTrue(chat.stateOfLast() in listOf("Sent", "Read"))

        // A new activity for the same order, built separately from the first, whose rows are read
        // on their own.
        val again = openChat(77L)
        settle { again.messages().isNotEmpty() }
        assertEquals(listOf("Please ring the bell"), again.messages())
    }
}
