/*
 * Starts the app's dependency injection and hands back an initialized Dagger wrapper. init runs
 * ModelsDI first, then starts Koin with the public and migration module lists. Next it runs every
 * feature library's initializer, starting with the logger, and then the deeplink helpers. After
 * that it loads one override module and builds the PeYaDaggerWrapper. The order is required:
 * initLogger resolves AppProperties, LoggerProperties and StrictModeHandler through app.koin, so
 * Koin must already hold its modules. The override module is loaded last so its declarations are
 * registered after everything the libraries load.
 */
package com.renretix.koin

import android.app.Application
import com.renretix.baseui.koin.BaseUiDI
import com.renretix.cart.service.di.CartDI
import com.renretix.challenges.delivery.di.ChallengesDI
import com.renretix.chat.di.ChatDI
import com.renretix.checkout.di.CheckoutDI
import com.renretix.commons.di.CommonsDI
import com.renretix.commons.properties.AppProperties
import com.renretix.core.di.PeyaCoreDI
import com.renretix.courier.di.CourierDI
import com.renretix.detail.di.DetailDI
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.koin
import com.renretix.di.startKoinPeya
import com.renretix.donation.di.DonationsDI
import com.renretix.feedback.di.FeedbackDI
import com.renretix.fintech_checkout.delivery.di.FintechCheckoutDI
import com.renretix.fwf.di.FwfDI
import com.renretix.global.properties.LoggerProperties
import com.renretix.helpcenter.di.HelpCenterDI
import com.renretix.home.HomeModuleDI
import com.renretix.home_bdui.di.HomeBDUIModuleDI
import com.renretix.infosec.provider.InfosecDI
import com.renretix.joker.di.JokerDI
import com.renretix.launcher.di.LauncherDI
import com.renretix.location.di.LocationDI
import com.renretix.location_core.di.LocationCoreDI
import com.renretix.location_flows.di.LocationFlowsDI
import com.renretix.logger.businesslogic.configuration.LoggerManager
import com.renretix.logger.businesslogic.configuration.handler.ApplicationConfiguration
import com.renretix.logger.businesslogic.configuration.handler.FabricConfiguration
import com.renretix.logger.businesslogic.configuration.handler.NewRelicConfiguration
import com.renretix.logger.businesslogic.report.strictmode.StrictModeHandler
import com.renretix.models.koin.ModelsDI
import com.renretix.my_account.di.MyAccountDI
import com.renretix.ncr_banners.di.BrandedBannerDI
import com.renretix.notification_center.di.NotificationCenterDI
import com.renretix.notifications.di.NotificationsDI
import com.renretix.orderstatus.di.OrderStatusDI
import com.renretix.orderui.di.OrderDI
import com.renretix.payment.di.PaymentDI
import com.renretix.paymentui.di.koin.PaymentUIDI
import com.renretix.performance.provider.PerformanceDI
import com.renretix.peyadagger.PeYaDaggerWrapper
import com.renretix.productlist.di.ProductListDI
import com.renretix.raf.di.RafDI
import com.renretix.review.di.ReviewDI
import com.renretix.routing.di.RoutingDI
import com.renretix.search.di.SearchModuleDI
import com.renretix.servicecore.koin.ServicesDI
import com.renretix.servicecore.koin.networkModule
import com.renretix.shopdetail.di.foodShopDetailModule
import com.renretix.shoplist.alchemist.Alchemist
import com.renretix.shoplist.di.ShopListDI
import com.renretix.stamps.di.StampsDI
import com.renretix.suggester.di.SuggesterDI
import com.renretix.tips.di.TipsDI
import com.renretix.tracking.provider.TrackingDI
import com.renretix.useraccount.v1.infrastructure.di.UserAccountDI
import com.renretix.vouchers.infrastructure.di.VouchersDI
import com.renretix.wallet.delivery.di.WalletDI
import com.renretix.wallet_npo.di.WalletNpoDI
import com.renretix.access.deeplink.MonolithDeeplinkHelpers as DeeplinkHelpers
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import kotlin.jvm.JvmStatic

/**
 * Only the companion object is used; as a PeyaKoinComponent the class itself adds no members.
 */
class PeyaDI : PeyaKoinComponent {
    companion object {
        /**
         * Compared with AppProperties.solidityFlavor; only on an exact match does the logger gain
         * the Fabric report handler.
         */
        private const val GOOGLE_SOLIDITY = "google"

        /**
         * Kept private and out of the public modules list, so readers of PeyaDI.modules don't see
         * these seven, yet init still registers them in the same startKoinPeya call.
         */
        private val migrationModules = listOf(
            managersModule,
            helpersModule,
            wrappersModule,
            tasksModule,
            convertersModule,
            presentersModule,
            shopDetailSupportModule
        )

        /**
         * foodShopDetailModule is a module declaration rather than a built Module, so it is
         * wrapped with module(moduleDeclaration = ...) to sit in this list.
         */
        val modules = listOf(
            flowsImplModule,
            appModule,
            checkOutModule,
            appInitModule,
            commandModule,
            mainModule,
            networkModule,
            shopListAdapters,
            paymentModule,
            locationModule,
            module(moduleDeclaration = foodShopDetailModule)
        )

        /**
         * Runs each feature initializer once, in this fixed sequence; any initializer that relies
         * on another's registrations must stay after it. DetailDI is the one entered through start
         * instead of init.
         */
        private fun initLibraries(app: Application) {
            initLogger(app)
            CommonsDI.init(app)
            ServicesDI.init(app)
            TrackingDI.init(app)
            RoutingDI.init(app)
            FwfDI.init(app)
            BaseUiDI.init(app)
            PeyaCoreDI.init(app)
            NotificationsDI.init(app)
            InfosecDI.init(app)
            PerformanceDI.init(app)
            LocationCoreDI.init(app)
            HomeModuleDI.init(app)
            HomeBDUIModuleDI.init(app)
            UserAccountDI.init(app)
            VouchersDI.init(app)
            RafDI.init(app)
            NotificationCenterDI.init(app)
            DetailDI.start(app)
            CartDI.init(app)
            ReviewDI.init(app)
            CourierDI.init(app)
            DonationsDI.init(app)
            TipsDI.init(app)
            ProductListDI.init(app)
            OrderStatusDI.init(app)
            ChatDI.init(app)
            BrandedBannerDI.init(app)
            FeedbackDI.init(app)
            WalletDI.init(app)
            WalletNpoDI.init(app)
            LauncherDI.init(app)
            LocationDI.init(app)
            PaymentDI.init(app)
            Alchemist.init(app)
            ShopListDI.init(app)
            OrderDI.init(app)
            CheckoutDI.init(app)
            LocationFlowsDI.init(app)
            ChallengesDI.init(app)
            PaymentUIDI.init(app)
            JokerDI.init(app)
            SuggesterDI.init(app)
            StampsDI.init(app)
            MyAccountDI.init(app)
            HelpCenterDI.init(app)
            FintechCheckoutDI.init(app)
            SearchModuleDI.init(app)
        }

        /**
         * Every build gets the Application and NewRelic handlers, Fabric is added for the google
         * flavor, and shake plus StrictModeHandler are added for debug builds. For example, flavor
         * "google" with isAppDebug false gives three handlers and no shake.
         */
        private fun initLogger(app: Application) {
            val appProperties: AppProperties =
                app.koin.get()
            val loggerProperties: LoggerProperties =
                app.koin.get()
            // Reads the NewRelic token from the LoggerProperties resolved above, so that binding
            // must be present in the started Koin modules.
            val loggerManager = LoggerManager.addReportHandlerConfiguration(ApplicationConfiguration(true))
                .addReportHandlerConfiguration(NewRelicConfiguration(loggerProperties.newRelicToken, true))
                .setApplication(app)

            // The constant sits on the left, and Kotlin's == compares by equals, so a null
            // solidityFlavor simply skips Fabric.
            if (GOOGLE_SOLIDITY == appProperties.solidityFlavor) {
                loggerManager.addReportHandlerConfiguration(FabricConfiguration(true))
            }

            if (appProperties.isAppDebug) {
                loggerManager.enableShake()
                // StrictModeHandler is resolved from Koin only in debug, so release builds never
                // create it.
                app.koin.get<StrictModeHandler>().init()
            }
            // init comes after every addReportHandlerConfiguration and enableShake call, so all
            // chosen handlers are configured before the logger starts.
            loggerManager.init()
        }

        /**
         * Wraps overrideDefaultImplementationsModule in a fresh module and loads it into the
         * already running Koin instead of passing it at start.
         */
        private fun overrideDefaultImplementations() {
            loadKoinModules(
                module {
                    overrideDefaultImplementationsModule()
                }
            )
        }

        /*
            Initializes Koin and the libraries, then the Dagger wrapper
         */
        @JvmStatic
        fun init(app: Application): PeYaDaggerWrapper {
            // Runs before Koin is started, ahead of every other DI step.
            ModelsDI.init(app)
            startKoinPeya {
                androidContext(app)
                // Both lists are registered in one start call, so definitions in migrationModules
                // can resolve types declared in modules and the reverse.
                modules(modules + migrationModules)
            }
            // Must follow startKoinPeya, because initLogger immediately calls app.koin.get().
            initLibraries(app)
            DeeplinkHelpers.init(app, true)

            /**
             * Overrides default implementations once the libraries are initialized.
             */
            overrideDefaultImplementations()
            // Built and initialized only after all Koin setup; the instance is returned so
            // callers, including Java ones through @JvmStatic, keep the wrapper.
            return PeYaDaggerWrapper().apply {
                init(app)
            }
        }
    }
}
