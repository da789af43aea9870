/*
 * Sets up the notification center at app start. init first adds a
 * NotificationsDeepLinkModuleLoader to the shared list bound under the name deeplinkHandlers. It
 * then starts Koin with the application context and the notification center and promotions
 * modules.
 */
package com.renretix.notification_center.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.koin
import com.renretix.di.startKoinPeya
import com.renretix.notification_center.deeplink.NotificationsDeepLinkModuleLoader
import org.koin.core.qualifier.named

class NotificationCenterDI {
    companion object : PeyaKoinComponent {
        @JvmStatic
        fun init(app: Application) {
            app.koin.get<MutableList<Any>>(named("deeplinkHandlers"))
                .add(NotificationsDeepLinkModuleLoader())

            startKoinPeya {
                androidContext(app)
                modules(
                    listOf(
                        notificationCenterModule,
                        promotionsModule
                    )
                )
            }
        }
    }
}
