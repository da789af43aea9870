package com.renretix.koin

import com.renretix.agevalidation.AgeValidationInstanceMaker
import com.renretix.agevalidation.AgeValidationStateBinary
import com.renretix.agevalidation.AgeValidationStateBirthday
import com.renretix.auth.UserAccountDeepLink
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.campaign.core.networking.repositories.CampaignRepository
import com.renretix.checkout.ui.ordertimes.OrderTimesRepository
import com.renretix.command.MyAccountDeepLinkLauncher
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.DeepLinkProperties
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.configuration.ConfigMigration
import com.renretix.converters.orderstatus.receipt.OrderStatusReceiptConverter
import com.renretix.country.CheckIsCountryEnableSMS
import com.renretix.countryselection.domain.repository.SelectableCountryRepository
import com.renretix.customercomms.newsfeed.NewsFeedBannerRenderer
import com.renretix.customercomms.newsfeed.NewsFeedCategoryRenderer
import com.renretix.customercomms.newsfeed.NewsFeedGTMHandler
import com.renretix.detail.entities.ui.AgeValidationModalBuilder
import com.renretix.detail.entities.ui.AgeValidationStatus
import com.renretix.di.ext.androidContext
import com.renretix.fwf.FwfProperties
import com.renretix.global.PersonalizationManagerI
import com.renretix.global.properties.LoggerProperties
import com.renretix.gtmtracking.favorites.FavoritesDispatcher
import com.renretix.handlers.gtmtracking.orderstatus.OrderStatusGTMHandler
import com.renretix.legal.EvaluateLegalInfoAvailability
import com.renretix.legal.LegalInfoViewModel
import com.renretix.legal.MWebBaseUrlProvider
import com.renretix.logger.businesslogic.report.strictmode.StrictModeHandler
import com.renretix.loyalties.presenters.LogoutActions
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.models.agevalidation.AgeValidationDataSource
import com.renretix.models.apidata.DataDT
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.profile.Session
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.utils.preferences.PreferencesRepository
import com.renretix.my_account.navigation.LegacyAccountFlow
import com.renretix.notifications.appboy.message.ScreenResolution
import com.renretix.notifications.appboy.properties.AppboyProperties
import com.renretix.notifications.businesslogic.referrer.AdjustAnalyticsReceiver
import com.renretix.notifications.businesslogic.referrer.GoogleAnalyticsReceiver
import com.renretix.repeatorder.RepeatOrderViewModel
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkDelegate
import com.renretix.routing.businesslogic.legacy.TransitionLegacyReferrerTrackingHelper
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.services.restaurantmanager.ShippingCostManager
import com.renretix.services.restaurantmanager.ShippingCostRepository
import com.renretix.shopdetail.SubsidizedProductUtils
import com.renretix.shopdetail.header.ShopHeaderHelper
import com.renretix.shoplist.ui.viewmodel.OldHomeTracker
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.TrackingProperties
import com.renretix.useraccount.v1.delivery.auth.UserCountryUpdater
import com.renretix.useraccount.v1.domain.actions.RegisterUser
import com.renretix.useraccount.v1.domain.model.UserRegistry
import com.renretix.useraccount.v1.infrastructure.services.GoogleLoginHelper
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater
import com.renretix.utils.IndexingUtils
import com.renretix.utils.ShopUtils
import com.renretix.utils.documentvalidate.DocumentValidateBolivia
import com.renretix.utils.documentvalidate.DocumentValidateColombia
import com.renretix.utils.documentvalidate.DocumentValidateDefault
import com.renretix.utils.documentvalidate.DocumentValidateEcuador
import com.renretix.utils.documentvalidate.DocumentValidateRepublicaDominicana
import com.renretix.utils.documentvalidate.DocumentValidateStrategy
import com.renretix.utils.documentvalidate.validator.CompanyDocumentValidator
import com.renretix.utils.imageloader.ImageLoader
import com.renretix.utils.lifecycle.LogsLifecycleObserver
import com.renretix.utils.lifecycle.PeyaLifecycleObservers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Registers the app-wide definitions on the root scope of the given module. */
private object AppModuleLambda : Function1<Module, Unit> {
    /**
     * Definitions are only recorded here and resolved lazily on first get, so their order in this
     * block does not matter. Each type is bound once, keyed by the type in angle brackets.
     */
    override fun invoke(module: Module) {
        with(module) {
            // A single is created on first request and then shared by every caller, so any state
            // it holds is visible app-wide. The ignored lambda parameter means values passed
            // through parametersOf have no effect.
            single<NavigationCommandI> { _ ->
                NavigationHandler()
            }

            // A factory builds a new instance on every get, so nothing is shared between injection
            // sites.
            factory<StrictModeHandler> { _ ->
                StrictModeHandler()
            }

            // Being a single, this captures the context held by ContextHolder at first resolution
            // and keeps it for the container's lifetime. ContextHolder must be resolvable by then,
            // or Koin throws on that first request.
            single<ContextWrapperI> { _ ->
                ContextWrapper(get<ContextHolder>().context)
            }

            single<FabricLogHelperI> { _ ->
                FabricLogHelper(get())
            }

            factory<LocalUtilsI> { _ ->
                LocalUtils()
            }

            single<ErrorManagerI> { _ ->
                ErrorManager(get())
            }

            single<ErrorUIHandler> { _ ->
                ErrorUIHandler(get())
            }

            factory<ViewModelFactoryInjector> { _ ->
                ViewModelFactoryInjector()
            }

            // PaymentState and PaymentStateRepository are both singles, so every screen reads and
            // writes one shared payment state for the container's lifetime.
            single<PaymentState> { _ ->
                PaymentState(get())
            }

            // Bound under the interface type only, so callers must request PaymentStateRepository.
            // Requesting PaymentDataManager directly has no definition here and fails to resolve.
            single<PaymentStateRepository> { _ ->
                PaymentDataManager(get())
            }

            // Session, UserSessionManager and UserSessionUpdater are all singles, so one session
            // state is shared by every consumer.
            single<Session> { _ ->
                Session(get())
            }

            single<UserSessionManager> { _ ->
                UserSessionManager(get())
            }

            single<UserSessionUpdater> { _ ->
                UserSessionUpdaterImpl(get())
            }

            single<ShopUtils> { _ ->
                ShopUtils()
            }

            single<SessionProperties> { _ ->
                SessionPropertiesDataManager(get())
            }

            single<LegacyDeeplinkDelegate> { _ ->
                LegacyDeeplinkDelegate(get(), get())
            }

            single<UserProperties> { _ ->
                UserPropertiesDataManager(get())
            }

            // Both arguments are inferred from AppPropertiesDataManager's constructor parameter
            // types, and each must have a definition in a loaded module.
            single<AppProperties> { _ ->
                AppPropertiesDataManager(get(), get())
            }

            single<LoggerProperties> { _ ->
                LoggerPropertiesDataManager(get())
            }

            single<FwfProperties> { _ ->
                FwfPropertiesDataManager(get(), get())
            }

            single<ServiceProperties> { _ ->
                ServicePropertiesDataManager(get())
            }

            single<TrackingProperties> { _ ->
                TrackingPropertiesDataManager(get())
            }

            single<LogsLifecycleObserver> { _ ->
                LogsLifecycleObserver()
            }

            // LogsLifecycleObserver and the other dependency are resolved from the container, so a
            // single bound there is the same instance this class receives.
            single<PeyaLifecycleObservers> { _ ->
                PeyaLifecycleObservers(get(), get())
            }

            single<DeeplinkLegacyNavigationResolver> { _ ->
                DeeplinkLegacyNavigationResolver()
            }

            factory<PersonalizationManagerI> { _ ->
                PersonalizationManager()
            }

            single<AppboyProperties> { _ ->
                AppboyPropertiesDataManager(get())
            }

            // ScreenResolution is rebuilt on each get, so every caller gets a new instance rather
            // than one cached at first use.
            factory<ScreenResolution> { _ ->
                ScreenResolution(get())
            }

            single<NewsFeedGTMHandler> { _ ->
                NewsFeedGTMHandler(get(), get())
            }

            factory<TransitionLegacyReferrerTrackingHelper> { _ ->
                TransitionLegacyReferrerTrackingHelper(get())
            }

            factory<NewsFeedCategoryRenderer> { _ ->
                NewsFeedCategoryRenderer()
            }

            single<OrderStatusGTMHandler> { _ ->
                OrderStatusGTMHandler(get())
            }

            factory<NewsFeedBannerRenderer> { _ ->
                NewsFeedBannerRenderer()
            }

            factory<SubsidizedProductUtils> { _ ->
                SubsidizedProductUtils()
            }

            // UserRegistry is rebuilt on each resolution, while RegisterUser below is created once
            // and keeps whatever instance it resolved first.
            factory<UserRegistry> { _ ->
                UserRegistryDataManager(get(), get())
            }

            single<RegisterUser> { _ ->
                RegisterUserDataManager(get(), get())
            }

            single<GoogleLoginHelper> { _ ->
                GoogleLoginHelper(get(), get())
            }

            // A factory gives each caller its own builder, so partially built state is never
            // shared between two callers.
            factory<DataDT.Builder> { _ ->
                DataDT.Builder()
            }

            single<GoogleAnalyticsTrackingHelper> { _ ->
                GoogleAnalyticsTrackingHelperImpl(get(), get())
            }

            single<DeepLinkProperties> { _ ->
                DeepLinkPropertiesDataManager(get(), get())
            }

            factory<OrderTimesRepository> { _ ->
                OrderTimesManager()
            }

            // Bound to the requesting ViewModelStoreOwner, the same instance is returned across
            // configuration changes. Its dependency is resolved only when that owner first creates
            // it.
            viewModel<RepeatOrderViewModel> { _ ->
                RepeatOrderViewModel(get())
            }

            factory<CampaignRepository> { _ ->
                CampaignManager()
            }

            factory<AgeValidationModalBuilder> { _ ->
                AgeValidationModalBuilder()
            }

            // Age validation types are factories, so each screen gets fresh state rather than
            // results left over from an earlier check.
            factory<AgeValidationStatus> { _ ->
                AgeValidationStatus(get(), get())
            }

            factory<CompanyDocumentValidator> { _ ->
                CompanyDocumentValidator(get())
            }

            factory<AgeValidationDataSource> { _ ->
                AgeValidationDataSource(get(), get())
            }

            factory<AgeValidationInstanceMaker> { _ ->
                AgeValidationInstanceMaker()
            }

            factory<AgeValidationStateBinary> { _ ->
                AgeValidationStateBinary(get())
            }

            factory<AgeValidationStateBirthday> { _ ->
                AgeValidationStateBirthday(get(), get())
            }

            // The per-country validators are factories, which gives each DocumentValidateStrategy
            // its own set.
            factory<DocumentValidateBolivia> { _ ->
                DocumentValidateBolivia(get())
            }

            factory<DocumentValidateEcuador> { _ ->
                DocumentValidateEcuador(get())
            }

            factory<DocumentValidateColombia> { _ ->
                DocumentValidateColombia(get())
            }

            factory<DocumentValidateRepublicaDominicana> { _ ->
                DocumentValidateRepublicaDominicana(get())
            }

            factory<DocumentValidateDefault> { _ ->
                DocumentValidateDefault(get())
            }

            // Each get() is resolved from the constructor parameter's type, so reordering the five
            // parameters still matches them by type. Every strategy receives freshly built
            // validators, because those are factories.
            factory<DocumentValidateStrategy> { _ ->
                DocumentValidateStrategy(get(), get(), get(), get(), get())
            }

            factory<ShopHeaderHelper> { _ ->
                ShopHeaderHelper(get(), get())
            }

            factory<MWebBaseUrlProvider> { _ ->
                MWebBaseUrlProviderImpl(get())
            }

            factory<EvaluateLegalInfoAvailability> { _ ->
                EvaluateLegalInfoAvailabilityImpl(get(), get())
            }

            viewModel<LegalInfoViewModel> { _ ->
                LegalInfoViewModel(get())
            }

            single<PreferencesRepository> { _ ->
                PreferencesDataManager(get())
            }

            single<SelectableCountryRepository> { _ ->
                CountrySelectionManager(get(), get())
            }

            single<UserCountryUpdater> { _ ->
                UserCountryUpdaterImpl(get())
            }

            factory<UserAccountDeepLink> { _ ->
                UserAccountDeepLink()
            }

            factory<AdjustAnalyticsReceiver> { _ ->
                AdjustAnalyticsReceiver()
            }

            factory<GoogleAnalyticsReceiver> { _ ->
                GoogleAnalyticsReceiver()
            }

            factory<CheckIsCountryEnableSMS> { _ ->
                CheckIsCountryEnableSMS()
            }

            factory<ShippingCostManager> { _ ->
                ShippingCostManager()
            }

            factory<ShippingCostRepository> { _ ->
                ShippingCostRepository()
            }

            factory<ImageLoader> { _ ->
                ImageLoader(androidContext())
            }

            factory<FavoritesDispatcher> { _ ->
                FavoritesDispatcher()
            }

            factory<OrderStatusReceiptConverter> { _ ->
                OrderStatusReceiptConverter()
            }

            factory<IndexingUtils> { _ ->
                IndexingUtils()
            }

            factory<LogoutActions> { _ ->
                LogoutActions()
            }

            factory<ConfigMigration> { _ ->
                ConfigMigration()
            }

            factory<MyAccountDeepLinkLauncher> { _ ->
                MyAccountDeepLinkLauncher()
            }

            factory<LegacyAccountFlow> { _ ->
                LegacyAccountFlow()
            }

            factory<OldHomeTracker> { _ ->
                OldHomeTracker()
            }
        }
    }
}

/** The app-wide definitions, as one module PeyaDI loads. */
val appModule: Module = module { AppModuleLambda(this) }
