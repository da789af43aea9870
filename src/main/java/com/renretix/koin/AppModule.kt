/*
 * Builds the app's root Koin dependency graph: AppModuleDefinitions receives the Module under
 * construction and registers definitions on it, and appModule wraps that call in Koin's module
 * builder. Singles are created on first resolution and then shared for the container's lifetime,
 * factories build a new object on every request, and viewModel entries are tied to the owner that
 * requests them. Dependencies are pulled with get() only when an instance is created, so a type
 * just has to be registered somewhere in the loaded modules, not above its users here. A few
 * entries share one instance across types, such as the navigation single and the campaign factory.
 */
package com.renretix.koin

import com.renretix.agevalidation.AgeValidationInstanceMaker
import com.renretix.agevalidation.AgeValidationState
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.handlers.AdjustInitialization
import com.renretix.handlers.AdjustInitializationImpl
import com.renretix.agevalidation.AgeValidationStateBinary
import com.renretix.agevalidation.AgeValidationStateBirthday
import com.renretix.auth.UserAccountDeepLink
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.campaign.core.networking.managers.CampaignManager
import com.renretix.campaign.core.networking.repositories.CampaignRepository
import com.renretix.checkout.ui.ordertimes.OrderTimesRepositoryImp
import com.renretix.checkout.ui.ordertimes.OrderTimesRepository
import com.renretix.command.MyAccountDeepLinkLauncher
import com.renretix.command.NavigationUtils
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
import com.renretix.managers.RestaurantHoursAndScheduleManager
import com.renretix.gtmtracking.shoplist.ShopListTrackerState
import com.renretix.presenters.FilterState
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
import com.renretix.tracking.internal.TrackingProperties
import com.renretix.useraccount.v1.delivery.auth.UserCountryUpdater
import com.renretix.useraccount.v1.domain.actions.RegisterUser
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
import org.koin.dsl.bind
import org.koin.dsl.module

/** Registers the app-wide definitions on the root scope of the given module. */
private object AppModuleDefinitions : (Module) -> Unit {
    /**
     * Implementing (Module) -> Unit lets appModule call this object as a function with the module
     * being built as its argument.
     */
    override fun invoke(module: Module) {
        // with(module) makes the Module the receiver, so single, factory and viewModel below add
        // their definitions to it directly; the ignored lambda parameter in the inline entries is
        // the parameter holder Koin passes, and none of those entries read caller-supplied
        // parameters.
        with(module) {
            // One NavigationUtils for the app; the DeeplinkLegacyNavigationResolver entry below
            // hands out this exact instance, so changing the class built here also changes what
            // that entry returns.
            single<NavigationCommandI> { _ ->
                NavigationUtils()
            }

            // The definition argument takes a prebuilt definition object instead of an inline
            // lambda; as a factory, each request for StrictModeHandler runs it again.
            factory<StrictModeHandler>(definition = StrictModeHandlerDefinition)

            // Being a single, this keeps the context it captured at first resolution for the
            // container's lifetime.
            single<ContextWrapperI>(definition = ContextWrapperDefinition)

            // ErrorManagerI and ErrorUIHandler are singles, so every screen that asks for them
            // gets the one instance built on first request.
            single<FabricLogHelperI>(definition = FabricLogHelperDefinition)

            factory<LocalUtilsI>(definition = LocalUtilsDefinition)

            single<ErrorManagerI>(definition = ErrorManagerDefinition)

            single<ErrorUIHandler>(definition = ErrorUIHandlerDefinition)

            factory<ViewModelFactoryInjector>(definition = ViewModelFactoryInjectorDefinition)

            // PaymentState and PaymentStateRepository are separate singles, so each resolves to
            // one instance of its own; any link between the two comes from what their definitions
            // pass, not from this registration.
            single<PaymentState>(definition = PaymentStateDefinition)

            // Bound under the interface type only, so callers must request PaymentStateRepository.
            single<PaymentStateRepository>(definition = PaymentStateRepositoryDefinition)

            // Session is a single, so every consumer in this container sees the same object and
            // whatever state it holds.
            single<Session>(definition = SessionDefinition)

            single<UserSessionManager>(definition = UserSessionManagerDefinition)

            single<UserSessionUpdater>(definition = UserSessionUpdaterDefinition)

            single<ShopUtils>(definition = ShopUtilsDefinition)

            single<SessionProperties>(definition = SessionPropertiesDefinition)

            single<LegacyDeeplinkDelegate>(definition = LegacyDeeplinkDelegateDefinition)

            single<UserProperties>(definition = UserPropertiesDefinition)

            single<AppProperties>(definition = AppPropertiesDefinition)

            single<LoggerProperties>(definition = LoggerPropertiesDefinition)

            single<FwfProperties>(definition = FwfPropertiesDefinition)

            single<ServiceProperties>(definition = ServicePropertiesDefinition)

            single<TrackingProperties>(definition = TrackingPropertiesDefinition)

            // Each of the six get() calls is resolved by the matching constructor parameter type;
            // a type absent from the loaded modules makes this fail when the observer is first
            // requested, not when the module loads.
            single<LogsLifecycleObserver> { _ ->
                LogsLifecycleObserver(get(), get(), get(), get(), get(), get())
            }

            // LogsLifecycleObserver is resolved from the container, so the single bound there is
            // the same instance this class receives.
            single<PeyaLifecycleObservers>(definition = PeyaLifecycleObserversDefinition)

            // This cast reuses the NavigationCommandI single and works only while that binding
            // yields a NavigationUtils that implements DeeplinkLegacyNavigationResolver; if that
            // entry returns another class, resolving this type throws ClassCastException.
            single<DeeplinkLegacyNavigationResolver> { _ ->
                get<NavigationCommandI>() as NavigationUtils
            }

            // A factory, so every request gets a new PersonalizationManager with no injected
            // dependencies.
            factory<PersonalizationManagerI> { _ ->
                PersonalizationManager()
            }

            // Built on first request and then kept; its three dependencies are resolved once, at
            // that moment.
            single<AdjustInitialization> { _ -> AdjustInitializationImpl(get(), get(), get()) }

            // Registered under the AppboyProperties interface while the object is an
            // AppboyPropertiesDataManager, so the concrete class cannot be requested from the
            // container.
            single<AppboyProperties> { _ ->
                AppboyPropertiesDataManager(get())
            }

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

            // Each request builds a new helper, and its two dependencies are shared with other
            // callers only where they are themselves singles.
            factory<SubsidizedProductUtils> { _ ->
                SubsidizedProductUtils(get(), get())
            }

            // RegisterUser is created once and keeps the UserRegistry it resolved first.
            single<RegisterUser> { _ ->
                RegisterUser(get())
            }

            single<GoogleLoginHelper> { _ ->
                GoogleLoginHelper(get(), get())
            }

            // A fresh DataDT.Builder per request keeps one caller's partly set fields out of
            // another caller's build.
            factory<DataDT.Builder> { _ ->
                DataDT.Builder()
            }

            // As with AppboyProperties, only the DeepLinkProperties interface is registered, and
            // its two dependencies are fixed when the single is first built.
            single<DeepLinkProperties> { _ ->
                DeepLinkPropertiesDataManager(get(), get())
            }

            // OrderTimesRepositoryImp is reachable only through OrderTimesRepository, with a new
            // instance per request.
            factory<OrderTimesRepository> { _ ->
                OrderTimesRepositoryImp(get())
            }

            // viewModel keeps one instance per requesting ViewModelStoreOwner, so it outlives
            // configuration changes, and its dependency is resolved once when it is created.
            viewModel<RepeatOrderViewModel> { _ ->
                RepeatOrderViewModel(get())
            }

            // The channels screen asks for the manager itself.
            factory<CampaignRepository> { _ ->
                CampaignManager()
            } bind CampaignManager::class

            factory<AgeValidationModalBuilder>(definition = AgeValidationModalBuilderDefinition)

            factory<AgeValidationStatus>(definition = AgeValidationStatusDefinition)

            factory<CompanyDocumentValidator>(definition = CompanyDocumentValidatorDefinition)

            factory<AgeValidationDataSource>(definition = AgeValidationDataSourceDefinition)

            // Every request for AgeValidationState builds a new maker and reads the selected
            // country at that moment, so a country change shows on the next request; with no
            // selected country, null is passed as the age restriction.
            factory<AgeValidationInstanceMaker>(definition = AgeValidationInstanceMakerDefinition)

            // The check the selected country asks for (its age restriction picks birthday or binary).
            factory<AgeValidationState> { get<AgeValidationInstanceMaker>().getInstance(get<LocationDataRepository>().selectedCountry?.ageRestriction) }

            // The two concrete states are also registered on their own, so code can ask for one
            // directly whatever the selected country is.
            factory<AgeValidationStateBinary>(definition = AgeValidationStateBinaryDefinition)

            factory<AgeValidationStateBirthday>(definition = AgeValidationStateBirthdayDefinition)

            factory<DocumentValidateBolivia>(definition = DocumentValidateBoliviaDefinition)

            factory<DocumentValidateEcuador>(definition = DocumentValidateEcuadorDefinition)

            factory<DocumentValidateColombia>(definition = DocumentValidateColombiaDefinition)

            factory<DocumentValidateRepublicaDominicana>(definition = DocumentValidateRepublicaDominicanaDefinition)

            // Each country validator, the default one included, is a separate factory, giving
            // every request a new instance.
            factory<DocumentValidateDefault>(definition = DocumentValidateDefaultDefinition)

            // Every strategy receives freshly built validators, because those are factories.
            factory<DocumentValidateStrategy>(definition = DocumentValidateStrategyDefinition)

            factory<ShopHeaderHelper>(definition = ShopHeaderHelperDefinition)

            factory<MWebBaseUrlProvider>(definition = MWebBaseUrlProviderDefinition)

            factory<EvaluateLegalInfoAvailability>(definition = EvaluateLegalInfoAvailabilityDefinition)

            // Unlike the factories above it, this view model keeps one instance per requesting
            // owner rather than one per request.
            viewModel<LegalInfoViewModel>(definition = LegalInfoViewModelDefinition)

            // PreferencesRepository, SelectableCountryRepository and UserCountryUpdater are
            // singles, so any state they keep is shared by every caller for the container's
            // lifetime.
            single<PreferencesRepository>(definition = PreferencesRepositoryDefinition)

            single<SelectableCountryRepository>(definition = SelectableCountryRepositoryDefinition)

            single<UserCountryUpdater>(definition = UserCountryUpdaterDefinition)

            factory<UserAccountDeepLink>(definition = UserAccountDeepLinkDefinition)

            factory<AdjustAnalyticsReceiver>(definition = AdjustAnalyticsReceiverDefinition)

            factory<GoogleAnalyticsReceiver>(definition = GoogleAnalyticsReceiverDefinition)

            factory<CheckIsCountryEnableSMS>(definition = CheckIsCountryEnableSMSDefinition)

            factory<ShippingCostManager>(definition = ShippingCostManagerDefinition)
            // Registered under the concrete type inferred from the lambda, with a new manager per
            // request and no injected dependencies.
            factory { RestaurantHoursAndScheduleManager() }
            // One for the app: the shop list's tracker compares each search with the last one.
            single { ShopListTrackerState() }
            // One for the app: the shop list's filter word, cleared when a shop is left.
            single { FilterState() }

            // ShippingCostManager and ShippingCostRepository are both factories, so neither shares
            // an instance with the other or between callers.
            factory<ShippingCostRepository>(definition = ShippingCostRepositoryDefinition)

            factory<ImageLoader>(definition = ImageLoaderDefinition)

            factory<FavoritesDispatcher>(definition = FavoritesDispatcherDefinition)

            factory<OrderStatusReceiptConverter>(definition = OrderStatusReceiptConverterDefinition)

            factory<IndexingUtils>(definition = IndexingUtilsDefinition)

            factory<LogoutActions>(definition = LogoutActionsDefinition)

            factory<ConfigMigration>(definition = ConfigMigrationDefinition)

            factory<MyAccountDeepLinkLauncher>(definition = MyAccountDeepLinkLauncherDefinition)

            factory<LegacyAccountFlow>(definition = LegacyAccountFlowDefinition)

            // A factory like most entries in this tail, so each request gets a new tracker, unlike
            // ShopListTrackerState, which keeps one instance.
            factory<OldHomeTracker>(definition = OldHomeTrackerDefinition)
        }
    }
}

/** The app-wide definitions, as one module PeyaDI loads. */
val appModule: Module = module { AppModuleDefinitions(this) }
