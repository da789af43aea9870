package com.renretix.access.deeplink

import android.app.Application
import com.renretix.deeplinks.activities.FoodDeeplinkerHandler
import com.renretix.deeplinks.activities.NewsfeedDeeplinkHandler
import com.renretix.deeplinks.activities.RestaurantNewBasicSearchDeeplinkerActivity
import com.renretix.deeplinks.activities.SearchDeepLinkerHandler
import com.renretix.di.ext.getKoin
import com.renretix.homerefactor.LegacyHomeStateHandler
import com.renretix.routing.di.RoutingDI
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Joins the app's own deep links to the router, as every part's DI entry does for its own: the
 * parser of their patterns goes into the shared handler list, and the handlers the router looks up
 * by class are defined in Koin. Runs after the libraries are initialized, so the router's list
 * exists.
 */
object MonolithDeeplinkHelpers {

    @JvmStatic
    fun init(app: Application, registerHandlers: Boolean) {
        app.getKoin().get<MutableList<Any>>(named(RoutingDI.DEEPLINK_HANDLERS)).add(MonolithDeepLinkModuleLoader())
        if (registerHandlers) {
            loadKoinModules(
                module {
                    factory { FoodDeeplinkerHandler() }
                    factory { NewsfeedDeeplinkHandler() }
                    factory { RestaurantNewBasicSearchDeeplinkerActivity() }
                    factory { SearchDeepLinkerHandler(get()) }
                    factory { LegacyHomeStateHandler() }
                }
            )
        }
    }
}
