/*
 * Exercises the comms screens and services with the application's own class and its Koin graph,
 * started by DeviceStartRunner. LocalBackend is given pairs of a path fragment and a JSON body;
 * tests that reach the network install it on the application, and it is uninstalled after every
 * test together with the rider-chat feature flag. Screens are reached as the app reaches them: a
 * flow or handler from Koin starts an activity from a bare host, the test reads that intent from
 * the host's shadow and builds the activity with Robolectric. LocalBackend.waitFor separates each
 * action from its check, and backend.asked confirms that a path was requested.
 */
package com.renretix.chat

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.renretix.access.splash.SplashActivity
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.chat.businesslogic.handlers.ChatComponentHandler
import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.commons.ChatProvider
import com.renretix.chat.data.manager.ChatController
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.usecase.chat.RegisterPushNotification
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.chat.view.chat.UserChatActivity
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.taltedex.customerchat.view.root.CustomerChatActivity
import com.appboy.models.IInAppMessage
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.renretix.commons.flows.ncr.BrandedBannerFlows
import com.renretix.customercomms.channels.ChannelsActivity
import com.renretix.customercomms.newsfeed.NewsFeedBannerRenderer
import com.renretix.ncr_banners.view.activities.BrandedBannerActivity
import com.renretix.notifications.appboy.message.InAppMessageManagerListenerImpl
import com.taltedex.perseus.PerseusApp
import com.renretix.di.ext.getKoin
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.models.newsfeed.NewsFeedBanner
import com.renretix.models.models.newsfeed.NewsFeedCategory
import com.renretix.models.models.shopping.Channel
import com.renretix.notification_center.commons.NotificationFlows
import com.renretix.notification_center.widget.NotificationCenterActivity
import com.renretix.notifications.businesslogic.broadcastreceivers.NotificationsBroadcastReceiver
import com.renretix.notifications.services.FirebaseAppboyService
import com.renretix.servicecore.internal.localstorage.Preferences
import fwfd.com.fwfsdk.FunWithFlags
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The comms part's screens and services under the app's own start (RenreTix): the rider's chat and card, the
 * customer chat, a marketing channel, a partner's branded banner, the notification inbox, a push shown and tapped, the install referrer, the
 * in-app messages' listener and the analytics hits client. The services answer on this
 * machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class CommsScreensTest {

    /**
     * The running application, whose Koin graph every test reads through getKoin().
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Path fragments paired with their JSON answers. The chat tests rely on channel URL
     * "order_78", id "channel-78" and app id "app-1". Banner "b-1" carries two products, and the
     * newsfeed has one category, "Drinks".
     */
    private val backend = LocalBackend(
        listOf(
            "chat/channel" to """{"channelId":"channel-78","channelUrl":"order_78","customerId":"customer-9","token":"token-9","appId":"app-1","riderName":"Rider"}""",
            "/status" to """{"id":78,"business":"RESTAURANT"}""",
            "banners/newsfeed/state" to """{"hasBanners":true}""",
            "branded-banners/55/banners/b-1" to """{"bannerId":"b-1","partner":55,"name":"Pizza week","campaignId":"c-1","products":[{"id":1,"name":"Pizza","price":300.0},{"id":2,"name":"Soda","price":90.0}]}""",
            "banners/newsfeed" to """{"items":[{"category_id":"1","category_name":"Drinks","banners":[{"id":"b1","category":{},"terms_and_conditions":"Until Sunday"}]}]}"""
        )
    )

    @After
    fun tearDown() {
        // Clearing the flag after each test keeps the rider-card chat entry on only in the tests
        // that set it.
        FunWithFlags.getInstance().setFeature(Constants.AB_CHATRIDERUSER_AND, null)
        backend.uninstall()
    }

    /**
     * A bare FragmentActivity taken through setup(). It serves only as the context that starts
     * activities or holds fragments, and its shadow records what it starts.
     */
    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theOrdersChatWithTheRiderOpensFromTheOrderStatusAndSendsAMessage() {
        // Installed before anything asks for the channel, so the first request already gets the
        // stubbed answer.
        backend.install(app)
        // the order status screen hands the chat its order, and the rider card the chat's key from the order's channel
        app.getKoin().get<ChatProvider>().orderId = 78L
        app.getKoin().get<ChatConfigurations>().chatApiKey = "app-1"
        val source = host()
        // Order 78, with "order_status" as the last argument.
        app.getKoin().get<ChatComponentHandler>().showChat(source, WrapperInfo(78L, null, null, null, false, "order_status"))
        val intent = shadowOf(source).nextStartedActivity
        assertEquals(UserChatActivity::class.java.name, intent.component!!.className)
        val chat = Robolectric.buildActivity(UserChatActivity::class.java, intent).setup().get()
        val input = chat.findViewById<EditText>(R.id.et_chat_message)
        // Once the input is enabled, the channel must already have been requested at its full
        // path, which the next line checks.
        LocalBackend.waitFor { input.isEnabled }
        assertTrue(backend.asked("orders/78/chat/channel"))

        input.setText("Please ring the bell")
        chat.findViewById<View>(R.id.btn_chat_send).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.rv_chat_messages)
        // The adapter's count is polled rather than child views, because rows only exist after the
        // layout below.
        LocalBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Please ring the bell", list.getChildAt(0).findViewById<TextView>(R.id.tv_chat_message_text).text.toString())
    }

    @Test
    fun theRiderCardOffersTheOrdersChat() {
        backend.install(app)
        // Turns the rider-chat feature on for this test only; tearDown sets it back to null.
        FunWithFlags.getInstance().setFeature(Constants.AB_CHATRIDERUSER_AND, fwfd.com.fwfsdk.model.db.FWFResult(true, null, null, false))
        app.getKoin().get<ChatProvider>().orderId = 78L
        val sheet = host()
        // The card is added into the host's content view. The wait covers whatever the card does
        // before it shows its chat entry.
        app.getKoin().get<ChatController>().showRiderCardFragment(sheet.supportFragmentManager, android.R.id.content)
        LocalBackend.waitFor { sheet.findViewById<View>(R.id.contentChat)?.visibility == View.VISIBLE }
        val entry = sheet.findViewById<View>(R.id.contentChat)
        assertEquals(View.VISIBLE, entry.visibility)

        entry.performClick()
        // Peeking leaves the intent queued, so the next line can take it.
        LocalBackend.waitFor { shadowOf(sheet).peekNextStartedActivity() != null }
        val chat = shadowOf(sheet).nextStartedActivity
        assertEquals(UserChatActivity::class.java.name, chat.component!!.className)
        // The started intent carries the stubbed channel's URL inside the WRAPPER_INFO extra.
        assertEquals("order_78", chat.getParcelableExtra<WrapperInfo>(Constants.WRAPPER_INFO)!!.channelInfo!!.channelUrl)
    }

    @Test
    fun theRiderCardOpensTheCustomerChatWhereMessagesAreSentAndReceived() {
        backend.install(app)
        FunWithFlags.getInstance().setFeature(Constants.AB_CHATRIDERUSER_AND, fwfd.com.fwfsdk.model.db.FWFResult(true, null, null, false))
        // With this flag also on, the same card entry opens CustomerChatActivity, where the
        // previous test got UserChatActivity.
        ChatFlagsRepository(app).dHChatEnable = true
        app.getKoin().get<ChatProvider>().orderId = 78L
        val sheet = host()
        app.getKoin().get<ChatController>().showRiderCardFragment(sheet.supportFragmentManager, android.R.id.content)
        LocalBackend.waitFor { sheet.findViewById<View>(R.id.contentChat)?.visibility == View.VISIBLE }
        sheet.findViewById<View>(R.id.contentChat).performClick()
        LocalBackend.waitFor { shadowOf(sheet).peekNextStartedActivity() != null }
        val intent = shadowOf(sheet).nextStartedActivity
        assertEquals(CustomerChatActivity::class.java.name, intent.component!!.className)

        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        val screen = Robolectric.buildActivity(CustomerChatActivity::class.java, intent).setup()
        val chat = screen.get()
        val input = chat.findViewById<EditText>(R.id.customer_chat_input)
        LocalBackend.waitFor { input.isEnabled }
        input.setText("Which door?")
        chat.findViewById<View>(R.id.customer_chat_send).performClick()
        // the rider answers in the order's channel
        SendBird.connect("rider-3", null) { _, _ -> }
        GroupChannel.getChannel("channel-78") { channel, _ -> channel.sendUserMessage("The blue one") { _, _ -> } }
        val list = chat.findViewById<RecyclerView>(R.id.customer_chat_messages)
        // Exactly two items: the customer's message and the rider's reply.
        LocalBackend.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val texts = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.customer_chat_message_text).text.toString() }
        assertEquals(listOf("Which door?", "The blue one"), texts)
        // The first row is the customer's own message and shows the indicator. The rider's row has
        // no such view at all, so findViewById returns null.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.icon_message_received_indicator).visibility)
        assertEquals(null, list.getChildAt(1).findViewById<View>(R.id.icon_message_received_indicator))
        screen.pause().stop().destroy()
    }

    @Test
    fun aMarketingChannelOpensWithItsDescription() {
        backend.install(app)
        val source = host()
        val channel = Channel().apply { id = 4; name = "2x1"; keyName = "two_for_one"; description = "Two for the price of one"; color = "#E53935" }
        // Goes through the app's NavigationCommandI with empty lists and default query parameters.
        app.getKoin().get<NavigationCommandI>().goToChannelDetails(source, channel, emptyList(), emptyList(), RestaurantsForFilterQueryParameters())
        val intent = shadowOf(source).nextStartedActivity
        assertEquals(ChannelsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ChannelsActivity::class.java, intent).setup().get()
        // The title shows the channel's description, not its name.
        assertEquals("Two for the price of one", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        // A known channel keeps the screen open; aChannelTheAppDoesNotKnowClosesItsScreen checks
        // the opposite case.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theInboxListsTheAreasPromotions() {
        backend.install(app)
        val source = host()
        app.getKoin().get<NotificationFlows>().openNotificationsCenter(source)
        val intent = shadowOf(source).nextStartedActivity
        val screen = Robolectric.buildActivity(NotificationCenterActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_news_feed)
        LocalBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(backend.asked("banners/newsfeed"))
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // mapNotNull drops rows without a category title view, so only category headings are
        // compared.
        val texts = (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.newsfeed_category_title_primary)?.text?.toString()
        }
        // The one category in the stubbed newsfeed answer.
        assertEquals(listOf("Drinks"), texts)
    }

    @Test
    fun aPromotionRowBoundAgainForOneWithoutAnImageShowsNoImage() {
        // No backend is needed: the renderer is used on its own, with a plain FrameLayout as
        // parent.
        val renderer = NewsFeedBannerRenderer()
        val row = renderer.create(FrameLayout(host()))
        val image = row.findViewById<ImageView>(R.id.img_newsfeed_banner)
        // the row shows a promotion's image, then is recycled for a promotion that has none
        renderer.bind(row, NewsFeedBanner(id = "b1", category = NewsFeedCategory(), image = "https://img.example/2x1.png"), 0)
        image.setImageDrawable(ColorDrawable(Color.RED)) // its image, once loaded
        // The second banner has no image, so this bind has to clear the drawable left by the first
        // one.
        renderer.bind(row, NewsFeedBanner(id = "b2", category = NewsFeedCategory()), 1)
        assertNull(image.drawable)
    }

    @Test
    fun aPushIsShownAndItsTapOpensTheAppAtItsLink() {
        val link = "renretix://app.example/orderStatus?orderId=7"
        // create() runs the service's onCreate; onMessageReceived is then called directly, as the
        // messaging SDK would call it.
        val service = Robolectric.buildService(FirebaseAppboyService::class.java).create().get()
        // The bundle becomes the message's data. Its "uri" is the link that the tap must carry
        // through to the opened activity.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("t", "Your order")
            putString("a", "is on its way")
            putString("uri", link)
            putString("extra", "{\"use_custom_notification_layout\":true,\"t\":\"Your order\",\"a\":\"is on its way\"}")
        }))
        // single() also asserts that exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // savedIntent is the intent wrapped in the PendingIntent. A tap first goes to
        // NotificationsBroadcastReceiver, not straight to an activity.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NotificationsBroadcastReceiver::class.java.name, tap.component?.className)

        // The receiver is called directly with that intent, standing in for the system delivering
        // the tap.
        NotificationsBroadcastReceiver().onReceive(app, tap)
        val opened = shadowOf(app).nextStartedActivity
        // The app opens at its splash screen, with the push's link as the intent's data.
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun theInstallReferrerIsStoredWithItsGclid() {
        // The referrer is URL-encoded: %3D is "=" and %26 is "&".
        app.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
                .putExtra("referrer", "utm_source%3Dgoogle%26gclid%3Dabc123")
        )
        // The broadcast is delivered on the main looper, so the looper is idled before the stored
        // values are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The stored referrer is the decoded string, and the gclid is the value of its gclid
        // parameter.
        assertEquals("utm_source=google&gclid=abc123", Preferences.getReferrer())
        assertEquals("abc123", Preferences.getGclid())
    }

    @Test
    fun aPartnersBrandedBannerOpensWithItsProducts() {
        backend.install(app)
        val source = host()
        // Partner 55 and banner "b-1" match the stubbed path; the call passes the shop-menu origin
        // and false.
        app.getKoin().get<BrandedBannerFlows>().gotoBrandedBanner(source, 55L, "b-1", BrandedBannerFlows.ORIGIN_SHOP_MENU, false)
        val intent = shadowOf(source).nextStartedActivity
        assertEquals(BrandedBannerActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(BrandedBannerActivity::class.java, intent).setup()
        val products = controller.get().findViewById<RecyclerView>(R.id.recyclerViewItems)
        LocalBackend.waitFor { (products.adapter?.itemCount ?: 0) > 0 }
        assertTrue(backend.asked("branded-banners/55/banners/b-1"))
        // At least two, which allows rows beyond the two stubbed products.
        assertTrue(products.adapter!!.itemCount >= 2)
        // turned, the screen comes back with its products
        val turned = controller.recreate().get().findViewById<RecyclerView>(R.id.recyclerViewItems)
        // recreate() builds a new activity instance, so the list is looked up again and waited on
        // until it is filled again.
        LocalBackend.waitFor { (turned.adapter?.itemCount ?: 0) >= 2 }
        assertTrue(turned.adapter!!.itemCount >= 2)
    }

    @Test
    fun inAppMessagesWaitWhileTheAppDelaysThem() {
        // the app's start hands the marketing SDK the app's listener, which defers messages while the app delays them
        val listener = app.getKoin().get<IInAppMessageManagerListener>()
        assertTrue(listener is InAppMessageManagerListenerImpl)
        // A proxy message that returns null from every method. The check only needs the listener's
        // answer for some message.
        val message = java.lang.reflect.Proxy.newProxyInstance(IInAppMessage::class.java.classLoader, arrayOf(IInAppMessage::class.java)) { _, _, _ -> null } as IInAppMessage
        assertEquals(InAppMessageOperation.DISPLAY_LATER, listener.beforeInAppMessageDisplayed(message))
    }

    @Test
    fun theAnalyticsHitsClientStartsWithTheApp() {
        // No backend is installed. The wait gives the client, started with the application, time
        // to produce its ids.
        LocalBackend.waitFor { PerseusApp.getClientId().isNotEmpty() }
        assertTrue(PerseusApp.getSessionId().isNotEmpty())
        assertTrue(PerseusApp.getClientId().isNotEmpty())
    }

    @Test
    fun aChannelTheAppDoesNotKnowClosesItsScreen() {
        backend.install(app)
        // An intent built for a key the app has no channel for. The screen finishes itself during
        // setup().
        val screen = Robolectric.buildActivity(ChannelsActivity::class.java, ChannelsActivity.createIntent(host(), "no-such-channel")).setup().get()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theCustomerChatsPushTokenRegistrationAnswersItsCaller() {
        app.getKoin().get<ChatConfigurations>().pushNotificationId = "push-token-9"
        // Registers with push id "push-token-9" set. The result must already be complete when it
        // returns, so awaiting it does not suspend.
        val registered = app.getKoin().get<RegisterPushNotification>().registerDHChatPush()

        assertTrue(registered.isCompleted)
        assertTrue(runBlocking { registered.await() })
    }
}
