/*
 * Wires the chat feature into the app's Koin container at startup. init adds a
 * ChatDeeplinkModuleLoader to a deeplink handler list shared through Koin and obtains the
 * CustomerChatModule instance. It then starts Koin with the chat and customer chat modules and
 * adds a SendBirdNotificationBuilder to the root notification handler list.
 */
package com.renretix.chat.di

import android.app.Application
import com.taltedex.customerchat.CustomerChatModule
import com.taltedex.customerchat.di.ImageModuleDefinition
import com.taltedex.customerchat.di.sendbirdChatSdkModule
import com.taltedex.customerchat.di.uiModule as customerChatUiModule
import com.renretix.chat.businesslogic.notifactions.SendBirdNotificationBuilder
import com.renretix.chat.deeplinks.ChatDeeplinkModuleLoader
import com.renretix.chat.di.modules.apiModule
import com.renretix.chat.di.modules.appModule
import com.renretix.chat.di.modules.chatModule
import com.renretix.chat.di.modules.notificationModule
import com.renretix.chat.di.modules.repositoryModule
import com.renretix.chat.di.modules.serviceModule
import com.renretix.chat.di.modules.uiModule
import com.renretix.chat.di.modules.useCaseModule
import com.renretix.chat.di.modules.viewModelModule
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

class ChatDI {
    companion object : PeyaKoinComponent {
        /**
         * Set only by init, so reading it before init throws UninitializedPropertyAccessException.
         */
        lateinit var gccChatModule: CustomerChatModule

        private val modules = mutableListOf(
            appModule,
            apiModule,
            chatModule,
            repositoryModule,
            serviceModule,
            uiModule,
            useCaseModule,
            viewModelModule,
            notificationModule,
            sendbirdChatSdkModule,
            customerChatUiModule,
            module { ImageModuleDefinition(this) }
        )

        // Shared list of deeplink handlers registered by every feature module
        private val deepLinkHandlers: MutableList<Any> by lazy(LazyThreadSafetyMode.NONE) {
            // Resolved without locking on first access, which happens in init before
            // startKoinPeya, so a list named deeplinkHandlers must already be registered in the
            // running Koin container at that point.
            getKoin().get<MutableList<Any>>(named("deeplinkHandlers"))
        }

        private fun setupNotifications(app: Application) {
            // The unqualified MutableList<Any> binding, separate from the named deeplinkHandlers
            // list.
            val koinScopeRootNotificationHandler: MutableList<Any> =
                app.getKoin().get<MutableList<Any>>()
            val sendBirdNotificationBuilder =
                app.getKoin().get<SendBirdNotificationBuilder>()
            koinScopeRootNotificationHandler.add(sendBirdNotificationBuilder)
        }

        fun init(app: Application) {
            deepLinkHandlers.add(ChatDeeplinkModuleLoader())
            gccChatModule = CustomerChatModule.getInstance(app)
            startKoinPeya {
                androidContext(app)
                modules(modules)
            }
            // Runs after startKoinPeya, so SendBirdNotificationBuilder is resolved only once the
            // chat modules have been loaded.
            setupNotifications(app)
        }
    }
}
