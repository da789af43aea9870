/*
 * Implements UiComponent by handing newly built collaborators to screens, views, view models and
 * tracking services. A caller gets an instance only through builder(), supplies an AppModule and
 * calls build(). After that, each target goes to its matching inject overload once the target
 * exists and before it reads those members. Overloads with nothing to set return at once; the
 * others delegate to a private helper that creates the objects with new and assigns them through
 * the target's setters or its _MembersInjector static methods. The stored AppModule is the only
 * state, used when a collaborator needs a context or display metrics.
 */
package com.renretix.peyadagger.daggercomponents;

import com.renretix.peyadagger.daggermodules.AppModule;
import com.renretix.peyadagger.daggermodules.UiModule;

import dagger.internal.Preconditions;

/**
 * Builds each injected member from its @Inject constructor, taking the context and display metrics
 * from AppModule. Every inject creates new members; nothing is scoped.
 */
public final class DaggerUiComponent implements UiComponent {
  /**
   * Held for the component's life and read again at every injection: no context, display metrics
   * or collaborator is kept in a field, so each helper call asks the module anew.
   */
  private final AppModule appModule;

  /**
   * Private, so the only caller is Builder.build, which has already checked that a module was
   * supplied.
   */
  private DaggerUiComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
  }

  /**
   * Returns a fresh builder each time; calling appModule before build() is required, and uiModule
   * is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is assigned for this type: the call returns at once and the instance is left as it
   * was. Every other overload with an empty body behaves the same way.
   */
  @Override
  public void inject(com.renretix.access.walkthrough.WalkthroughActivity walkthroughActivity) {}

  @Override
  public void inject(com.renretix.access.walkthrough.WalkthroughPageFragment walkthroughPageFragment) {}

  /**
   * Each non-empty overload delegates to a private helper that changes the argument and returns
   * it. The returned reference is ignored here because it is the same object that was passed in.
   */
  @Override
  public void inject(com.renretix.activities.UserSettingsActivity userSettingsActivity) {
    injectUserSettingsActivity(userSettingsActivity);
  }

  @Override
  public void inject(com.renretix.activities.chat.ChatActivity chatActivity) {}

  @Override
  public void inject(com.renretix.activities.checkout.CheckOutActivity checkOutActivity) {}

  @Override
  public void inject(com.renretix.activities.customviews.customviewpricewithdiscount.CustomViewPriceWithDiscount customViewPriceWithDiscount) {}

  @Override
  public void inject(com.renretix.activities.customviews.promotions.CustomVerticalBannerView customVerticalBannerView) {}

  @Override
  public void inject(com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationActivity orderStatusConfirmationActivity) {}

  /**
   * Gives the fragment a SoundManager built on whatever context AppModule supplies at the moment
   * of this call.
   */
  @Override
  public void inject(com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationFragment orderStatusConfirmationFragment) {
    injectOrderStatusConfirmationFragment(orderStatusConfirmationFragment);
  }

  @Override
  public void inject(com.renretix.activities.payment.PaymentGatewayActivity paymentGatewayActivity) {}

  @Override
  public void inject(com.renretix.activities.repeatorder.RepeatOrderDetailActivity repeatOrderDetailActivity) {}

  @Override
  public void inject(com.renretix.activities.repeatorder.RepeatOrderDetailFragment repeatOrderDetailFragment) {
    injectRepeatOrderDetailFragment(repeatOrderDetailFragment);
  }

  @Override
  public void inject(com.renretix.auth.EmailAuthActivity emailAuthActivity) {}

  @Override
  public void inject(com.renretix.campaign.screens.detail.CampaignDetailActivity campaignDetailActivity) {}

  /**
   * The card form activity and fragment, and the five card form view models listed further down,
   * all get nothing from this component.
   */
  @Override
  public void inject(com.renretix.checkout.cardform.CardFormActivity cardFormActivity) {}

  @Override
  public void inject(com.renretix.checkout.cardform.CardFormFragment cardFormFragment) {}

  /**
   * ChannelsActivity receives its three collaborators through public setters rather than a members
   * injector; see its helper below.
   */
  @Override
  public void inject(com.renretix.customercomms.channels.ChannelsActivity channelsActivity) {
    injectChannelsActivity(channelsActivity);
  }

  @Override
  public void inject(com.renretix.favorites.FavoritesActivity favoritesActivity) {}

  /**
   * Tracking services are injected like screens: the favorites service is filled through a setter,
   * and the shop list service below through its members injector.
   */
  @Override
  public void inject(com.renretix.gtmtracking.favorites.GTMFavoritesService gTMFavoritesService) {
    injectGTMFavoritesService(gTMFavoritesService);
  }

  @Override
  public void inject(com.renretix.gtmtracking.shoplist.GTMShopListService gTMShopListService) {
    injectGTMShopListService(gTMShopListService);
  }

  @Override
  public void inject(com.renretix.loyalties.activities.AllianceDetailActivity allianceDetailActivity) {}

  @Override
  public void inject(com.renretix.loyalties.activities.MyAccountActivity myAccountActivity) {}

  @Override
  public void inject(com.renretix.loyalties.activities.SubscriptionDocumentActivity subscriptionDocumentActivity) {}

  @Override
  public void inject(com.renretix.loyalties.activities.SubscriptionsActivity subscriptionsActivity) {}

  /**
   * This overload sets nothing on a PendingBenefitsRenderer. Separately,
   * SubscribedAllianceViewModel receives a new PendingBenefitsRenderer from this component; the
   * two paths do not touch each other.
   */
  @Override
  public void inject(com.renretix.loyalties.adapters.PendingBenefitsRenderer pendingBenefitsRenderer) {}

  @Override
  public void inject(com.renretix.loyalties.fragments.AccountAlliancesFragment accountAlliancesFragment) {}

  @Override
  public void inject(com.renretix.loyalties.fragments.AccountAlliancesJoinedFragment accountAlliancesJoinedFragment) {}

  @Override
  public void inject(com.renretix.loyalties.fragments.AccountAlliancesSignUpFragment accountAlliancesSignUpFragment) {}

  @Override
  public void inject(com.renretix.loyalties.fragments.AccountSubscribedFragment accountSubscribedFragment) {}

  @Override
  public void inject(com.renretix.loyalties.fragments.AccountValidationFragment accountValidationFragment) {}

  @Override
  public void inject(com.renretix.loyalties.fragments.BenefitsAllianceDetailFragment benefitsAllianceDetailFragment) {
    injectBenefitsAllianceDetailFragment(benefitsAllianceDetailFragment);
  }

  @Override
  public void inject(com.renretix.loyalties.fragments.DiscountsAllianceDetailFragment discountsAllianceDetailFragment) {
    injectDiscountsAllianceDetailFragment(discountsAllianceDetailFragment);
  }

  @Override
  public void inject(com.renretix.loyalties.fragments.MyAccountFragment myAccountFragment) {}

  @Override
  public void inject(com.renretix.pizzapizzapromos.FragmentPromoPizzaPizza fragmentPromoPizzaPizza) {}

  @Override
  public void inject(com.renretix.shopdetail.MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  @Override
  public void inject(com.renretix.shopdetail.ShopDetailActivity shopDetailActivity) {}

  @Override
  public void inject(com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionView discountProductSectionView) {}

  @Override
  public void inject(com.renretix.shopdetail.cells.discountproducts.DiscountProductView discountProductView) {}

  /**
   * The section view's LastProductRender is assigned only by this call.
   */
  @Override
  public void inject(com.renretix.shopdetail.cells.lastproducts.LastProductSectionView lastProductSectionView) {
    injectLastProductSectionView(lastProductSectionView);
  }

  @Override
  public void inject(com.renretix.shopdetail.cells.lastproducts.LastProductView lastProductView) {}

  @Override
  public void inject(com.renretix.shopdetail.cells.populardishes.PopularDishesSectionView popularDishesSectionView) {}

  @Override
  public void inject(com.renretix.shopdetail.cells.populardishes.PopularDishesView popularDishesView) {}

  @Override
  public void inject(com.renretix.shopdetail.cells.sectionslist.SectionListView sectionListView) {}

  @Override
  public void inject(com.renretix.shopdetail.cells.shelve.ShelveSectionView shelveSectionView) {}

  @Override
  public void inject(com.renretix.shopdetail.dialog.ChoiceListView choiceListView) {}

  @Override
  public void inject(com.renretix.shopdetail.header.BaseShopHeader baseShopHeader) {}

  @Override
  public void inject(com.renretix.shopdetail.header.RestaurantNewShopHeader restaurantNewShopHeader) {}

  @Override
  public void inject(com.renretix.shopdetail.header.RestaurantShopHeader restaurantShopHeader) {}

  @Override
  public void inject(com.renretix.shopdetail.navigationsection.CustomViewHeaderInfo customViewHeaderInfo) {}

  @Override
  public void inject(com.renretix.shopdetail.navigationsection.CustomViewNavigationSection customViewNavigationSection) {
    injectCustomViewNavigationSection(customViewNavigationSection);
  }

  @Override
  public void inject(com.renretix.shopdetail.navigationsection.CustomViewNewHeaderInfo customViewNewHeaderInfo) {}

  @Override
  public void inject(com.renretix.shopdetail.reviews.FragmentReviews fragmentReviews) {}

  @Override
  public void inject(com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerView groceriesShopsContainerView) {
    injectGroceriesShopsContainerView(groceriesShopsContainerView);
  }

  @Override
  public void inject(com.renretix.shoplist.cells.shopcategory.shopcard.ShopCardView shopCardView) {}

  @Override
  public void inject(com.renretix.shoplist.cells.swimlane.SwimlaneView swimlaneView) {}

  @Override
  public void inject(com.renretix.shoplist.component.HomeNavigationView homeNavigationView) {}

  @Override
  public void inject(com.renretix.shoplist.component.SearchLauncherView searchLauncherView) {}

  @Override
  public void inject(com.renretix.shoplist.filters.FilterChannelButton filterChannelButton) {}

  @Override
  public void inject(com.renretix.shoplist.filters.FilterChannelsView filterChannelsView) {}

  @Override
  public void inject(com.renretix.shoplist.filters.FilterPaymentMethodButton filterPaymentMethodButton) {}

  @Override
  public void inject(com.renretix.shoplist.filters.FilterPaymentsView filterPaymentsView) {}

  @Override
  public void inject(com.renretix.shoplist.filters.FilterSortButton filterSortButton) {}

  @Override
  public void inject(com.renretix.shoplist.ui.activity.BaseLauncherActivity baseLauncherActivity) {
    injectBaseLauncherActivity(baseLauncherActivity);
  }

  /**
   * OnboardingLauncherActivity has its own empty overload. An argument passed under that type does
   * not reach the BaseLauncherActivity helper, whatever its class hierarchy.
   */
  @Override
  public void inject(com.renretix.shoplist.ui.activity.OnboardingLauncherActivity onboardingLauncherActivity) {}

  @Override
  public void inject(com.renretix.shoplist.ui.activity.SearchExpandedActivity searchExpandedActivity) {
    injectSearchExpandedActivity(searchExpandedActivity);
  }

  @Override
  public void inject(com.renretix.shoplist.ui.activity.SwimlaneDetailActivity swimlaneDetailActivity) {}

  @Override
  public void inject(com.renretix.shoplist.ui.fragment.FiltersCategoryFragment filtersCategoryFragment) {}

  @Override
  public void inject(com.renretix.shoplist.ui.fragment.FiltersRefineFragment filtersRefineFragment) {
    injectFiltersRefineFragment(filtersRefineFragment);
  }

  @Override
  public void inject(com.renretix.shoplist.ui.fragment.OnboardingLauncherFragment onboardingLauncherFragment) {
    injectOnboardingLauncherFragment(onboardingLauncherFragment);
  }

  @Override
  public void inject(com.renretix.shoplist.ui.fragment.SwimlaneDetailFragment swimlaneDetailFragment) {
    injectSwimlaneDetailFragment(swimlaneDetailFragment);
  }

  @Override
  public void inject(com.renretix.upselling.UpsellingSwimlaneView upsellingSwimlaneView) {
    injectUpsellingSwimlaneView(upsellingSwimlaneView);
  }

  @Override
  public void inject(com.renretix.userorders.view.activities.OrdersActivity ordersActivity) {}

  /**
   * The overload takes the base type, so an argument declared as BaseOrdersFragment, or as a
   * subtype with no overload of its own, reaches this helper.
   */
  @Override
  public void inject(com.renretix.userorders.view.fragments.BaseOrdersFragment baseOrdersFragment) {
    injectBaseOrdersFragment(baseOrdersFragment);
  }

  /**
   * View models follow the same pattern as screens: inject creates their collaborators, not the
   * view model itself.
   */
  @Override
  public void inject(com.renretix.favorites.FavoritesViewModel favoritesViewModel) {
    injectFavoritesViewModel(favoritesViewModel);
  }

  @Override
  public void inject(com.renretix.userorders.viewmodels.BaseOrdersViewModel baseOrdersViewModel) {
    injectBaseOrdersViewModel(baseOrdersViewModel);
  }

  @Override
  public void inject(com.renretix.favorites.AddFavoriteViewModel addFavoriteViewModel) {}

  /**
   * A target whose declared type is CycleViewModel gets nothing, even if its runtime class has its
   * own overload, because Java picks the overload from the declared type at compile time.
   */
  @Override
  public void inject(com.renretix.baseui.viewmodel.CycleViewModel cycleViewModel) {}

  @Override
  public void inject(com.renretix.paymentGateway.PaymentGatewayViewModel paymentGatewayViewModel) {
    injectPaymentGatewayViewModel(paymentGatewayViewModel);
  }

  @Override
  public void inject(com.renretix.plus.viewmodel.PlusSubscribeViewModel plusSubscribeViewModel) {}

  @Override
  public void inject(com.renretix.plus.viewmodel.PlusStatusViewModel plusStatusViewModel) {}

  @Override
  public void inject(com.renretix.access.splash.SplashViewModel splashViewModel) {}

  @Override
  public void inject(com.renretix.shoplist.ui.viewmodel.OnboardingLauncherViewModel onboardingLauncherViewModel) {}

  @Override
  public void inject(com.renretix.loyalties.viewmodels.AccountAlliancesViewModel accountAlliancesViewModel) {
    injectAccountAlliancesViewModel(accountAlliancesViewModel);
  }

  @Override
  public void inject(com.renretix.loyalties.viewmodels.AlliancesDocumentsViewModel alliancesDocumentsViewModel) {}

  @Override
  public void inject(com.renretix.shopdetail.viewmodel.RepeatProductViewModel repeatProductViewModel) {}

  @Override
  public void inject(com.renretix.access.walkthrough.WalkthroughViewModel walkthroughViewModel) {}

  @Override
  public void inject(com.renretix.checkout.cardform.viewmodel.CardFormViewModel cardFormViewModel) {}

  @Override
  public void inject(com.renretix.checkout.cardform.viewmodel.SupportedOptionsViewModel supportedOptionsViewModel) {}

  @Override
  public void inject(com.renretix.checkout.cardform.viewmodel.CardFormEventViewModel cardFormEventViewModel) {}

  @Override
  public void inject(com.renretix.checkout.cardform.viewmodel.CardFormValidationViewModel cardFormValidationViewModel) {}

  @Override
  public void inject(com.renretix.checkout.cardform.viewmodel.CardContainerViewModel cardContainerViewModel) {}

  @Override
  public void inject(com.renretix.customercomms.channels.ChannelViewModel channelViewModel) {
    injectChannelViewModel(channelViewModel);
  }

  /**
   * This is the one target whose collaborator is itself injected before it is assigned; see
   * getAllianceDetailTrackingHandler.
   */
  @Override
  public void inject(com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel subscribedAllianceViewModel) {
    injectSubscribedAllianceViewModel(subscribedAllianceViewModel);
  }

  @Override
  public void inject(com.renretix.customercomms.newsfeed.NewsFeedViewModel newsFeedViewModel) {}

  /**
   * A new UserSettingsViewModel is built with no arguments on every call, so injecting the same
   * activity twice replaces its view model with a second, unrelated one.
   */
  private com.renretix.activities.UserSettingsActivity injectUserSettingsActivity(com.renretix.activities.UserSettingsActivity instance) {
    com.renretix.activities.UserSettingsActivity_MembersInjector.injectUserSettingsViewModel(instance, new com.renretix.usersettings.UserSettingsViewModel());
    return instance;
  }

  private com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationFragment injectOrderStatusConfirmationFragment(com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationFragment instance) {
    // SoundManager is this fragment's only collaborator that needs a context, and provideContext
    // is called here rather than at build time.
    com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationFragment_MembersInjector.injectSoundManager(instance, new com.renretix.activities.orderstatus.confirmation.SoundManager(appModule.provideContext()));
    return instance;
  }

  private com.renretix.activities.repeatorder.RepeatOrderDetailFragment injectRepeatOrderDetailFragment(com.renretix.activities.repeatorder.RepeatOrderDetailFragment instance) {
    // A new RepeatOrderDetailAdapter is built per call, so the fragment's detail adapter is never
    // the one held by another fragment.
    com.renretix.activities.repeatorder.RepeatOrderDetailFragment_MembersInjector.injectDetailAdapter(instance, new com.renretix.listadapters.RepeatOrderDetailAdapter());
    return instance;
  }

  /**
   * Three separate objects are built per call: the two renderers take no arguments, and the
   * pre-order dialog manager needs the module's context. SearchExpandedActivity gets its own
   * instances of the same three types, so the two screens hold distinct renderer objects.
   */
  private com.renretix.customercomms.channels.ChannelsActivity injectChannelsActivity(com.renretix.customercomms.channels.ChannelsActivity instance) {
    instance.setShopRenderer(new com.renretix.shoplist.cells.shop.ShopRenderer());
    instance.setShopsHeaderRenderer(new com.renretix.shoplist.cells.shopsheader.ShopsHeaderRenderer());
    // PreOrderDialogManager is built on the module's context here and in five other helpers: the
    // Benefits and Discounts alliance fragments, SearchExpandedActivity, SwimlaneDetailFragment
    // and FavoritesViewModel. Each target gets its own instance.
    instance.setPreOrderDialogManager(new com.renretix.shoplist.dialogs.PreOrderDialogManager(appModule.provideContext()));
    return instance;
  }

  /**
   * This helper uses the service's setter, while GTMShopListService below is filled through its
   * _MembersInjector. Either way, the member is assigned on the passed instance before inject
   * returns.
   */
  private com.renretix.gtmtracking.favorites.GTMFavoritesService injectGTMFavoritesService(com.renretix.gtmtracking.favorites.GTMFavoritesService instance) {
    instance.setFavoritesTracker(new com.renretix.gtmtracking.favorites.FavoritesTracker());
    return instance;
  }

  private com.renretix.gtmtracking.shoplist.GTMShopListService injectGTMShopListService(com.renretix.gtmtracking.shoplist.GTMShopListService instance) {
    // The shop list tracker is built on the module's context. The same tracker type is also built
    // for AllianceDetailTrackingHandler, as a separate instance.
    com.renretix.gtmtracking.shoplist.GTMShopListService_MembersInjector.injectShopListTracker(instance, new com.renretix.gtmtracking.shoplist.ShopListTracker(appModule.provideContext()));
    return instance;
  }

  /**
   * The Benefits and Discounts alliance fragments receive identical injections: one context-built
   * PreOrderDialogManager each, through the public setter.
   */
  private com.renretix.loyalties.fragments.BenefitsAllianceDetailFragment injectBenefitsAllianceDetailFragment(com.renretix.loyalties.fragments.BenefitsAllianceDetailFragment instance) {
    instance.setPreOrderDialogManager(new com.renretix.shoplist.dialogs.PreOrderDialogManager(appModule.provideContext()));
    return instance;
  }

  private com.renretix.loyalties.fragments.DiscountsAllianceDetailFragment injectDiscountsAllianceDetailFragment(com.renretix.loyalties.fragments.DiscountsAllianceDetailFragment instance) {
    instance.setPreOrderDialogManager(new com.renretix.shoplist.dialogs.PreOrderDialogManager(appModule.provideContext()));
    return instance;
  }

  /**
   * Six renderers, each built with no arguments, so every MenuFragment injection yields six new
   * objects that no other screen shares.
   */
  private com.renretix.shopdetail.MenuFragment injectMenuFragment(com.renretix.shopdetail.MenuFragment instance) {
    com.renretix.shopdetail.MenuFragment_MembersInjector.injectShelveSectionRenderer(instance, new com.renretix.shopdetail.cells.shelve.ShelveSectionRender());
    com.renretix.shopdetail.MenuFragment_MembersInjector.injectLastProductRender(instance, new com.renretix.shopdetail.cells.lastproducts.LastProductSectionRender());
    com.renretix.shopdetail.MenuFragment_MembersInjector.injectAgeValidationRenderer(instance, new com.renretix.shopdetail.cells.agevalidation.AgeValidationRenderer());
    com.renretix.shopdetail.MenuFragment_MembersInjector.injectPersuasionSectionRender(instance, new com.renretix.shopdetail.cells.persuasion.PersuasionSectionRender());
    com.renretix.shopdetail.MenuFragment_MembersInjector.injectSectionListRenderer(instance, new com.renretix.shopdetail.cells.sectionslist.SectionListRender());
    com.renretix.shopdetail.MenuFragment_MembersInjector.injectSecondLayerRender(instance, new com.renretix.detail.views.cell.secondlayer.SecondLayerRender());
    return instance;
  }

  private com.renretix.shopdetail.cells.lastproducts.LastProductSectionView injectLastProductSectionView(com.renretix.shopdetail.cells.lastproducts.LastProductSectionView instance) {
    // This is the only collaborator in this component that takes display metrics, read from
    // AppModule at the moment of the call. The section view receives a new LastProductRender on
    // each injection.
    com.renretix.shopdetail.cells.lastproducts.LastProductSectionView_MembersInjector.injectLastProductRender(instance, new com.renretix.shopdetail.cells.lastproducts.LastProductRender(appModule.provideDisplayMetrics()));
    return instance;
  }

  private com.renretix.shopdetail.navigationsection.CustomViewNavigationSection injectCustomViewNavigationSection(com.renretix.shopdetail.navigationsection.CustomViewNavigationSection instance) {
    instance.setNavigationSectionAdapter(new com.renretix.shopdetail.navigationsection.NavigationSectionAdapter());
    return instance;
  }

  private com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerView injectGroceriesShopsContainerView(com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerView instance) {
    // The container view gets a new item render for its grocery shops; it is built with no
    // arguments and belongs to this one view.
    com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerView_MembersInjector.injectGroceriesListRender(instance, new com.renretix.shoplist.cells.shopcategory.grocerieslist.item.GroceriesShopItemRender());
    return instance;
  }

  private com.renretix.shoplist.ui.activity.BaseLauncherActivity injectBaseLauncherActivity(com.renretix.shoplist.ui.activity.BaseLauncherActivity instance) {
    // Only the vertical banner renderer is set here; the activity's other members are not touched
    // by this component.
    com.renretix.shoplist.ui.activity.BaseLauncherActivity_MembersInjector.injectBannerVerticalRenderer(instance, new com.renretix.listadapters.BannerVerticalRenderer());
    return instance;
  }

  /**
   * Four members are set in one call: the shop renderer, the groceries container render, the shops
   * header renderer and a context-built PreOrderDialogManager. None of them is null if the
   * activity is injected before it first reads them.
   */
  private com.renretix.shoplist.ui.activity.SearchExpandedActivity injectSearchExpandedActivity(com.renretix.shoplist.ui.activity.SearchExpandedActivity instance) {
    com.renretix.shoplist.ui.activity.SearchExpandedActivity_MembersInjector.injectShopRenderer(instance, new com.renretix.shoplist.cells.shop.ShopRenderer());
    com.renretix.shoplist.ui.activity.SearchExpandedActivity_MembersInjector.injectGroceriesListContainerRender(instance, new com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerRender());
    com.renretix.shoplist.ui.activity.SearchExpandedActivity_MembersInjector.injectShopsHeaderRenderer(instance, new com.renretix.shoplist.cells.shopsheader.ShopsHeaderRenderer());
    com.renretix.shoplist.ui.activity.SearchExpandedActivity_MembersInjector.injectPreOrderDialogManager(instance, new com.renretix.shoplist.dialogs.PreOrderDialogManager(appModule.provideContext()));
    return instance;
  }

  /**
   * Two converters and a tracking wrapper, all built without arguments, so this fragment needs
   * nothing from AppModule.
   */
  private com.renretix.shoplist.ui.fragment.FiltersRefineFragment injectFiltersRefineFragment(com.renretix.shoplist.ui.fragment.FiltersRefineFragment instance) {
    com.renretix.shoplist.ui.fragment.FiltersRefineFragment_MembersInjector.injectSortingOptionConverter(instance, new com.renretix.listadapters.filters.viewmodels.SortingOptionConverter());
    com.renretix.shoplist.ui.fragment.FiltersRefineFragment_MembersInjector.injectPaymentViewModelConverter(instance, new com.renretix.listadapters.filters.viewmodels.PaymentViewModelConverter());
    // The tracking wrapper is built fresh here and is a different instance from any wrapper other
    // screens receive.
    com.renretix.shoplist.ui.fragment.FiltersRefineFragment_MembersInjector.injectTrackingWrapper(instance, new com.renretix.access.AccessTrackingWrapper());
    return instance;
  }

  /**
   * The onboarding adapter is the fragment's only injected member, and it needs no context.
   */
  private com.renretix.shoplist.ui.fragment.OnboardingLauncherFragment injectOnboardingLauncherFragment(com.renretix.shoplist.ui.fragment.OnboardingLauncherFragment instance) {
    instance.setOnboardingAdapter(new com.renretix.shoplist.ui.adapter.OnboardingAdapter());
    return instance;
  }

  private com.renretix.shoplist.ui.fragment.SwimlaneDetailFragment injectSwimlaneDetailFragment(com.renretix.shoplist.ui.fragment.SwimlaneDetailFragment instance) {
    com.renretix.shoplist.ui.fragment.SwimlaneDetailFragment_MembersInjector.injectPreOrderDialogManager(instance, new com.renretix.shoplist.dialogs.PreOrderDialogManager(appModule.provideContext()));
    return instance;
  }

  /**
   * The swimlane view gets a new adapter through its setter, built with no arguments.
   */
  private com.renretix.upselling.UpsellingSwimlaneView injectUpsellingSwimlaneView(com.renretix.upselling.UpsellingSwimlaneView instance) {
    instance.setUpsellingSwimlaneAdapter(new com.renretix.upselling.UpsellingSwimlaneAdapter());
    return instance;
  }

  /**
   * The orders dialog manager is built on the module's context, like the pre-order dialog managers
   * above.
   */
  private com.renretix.userorders.view.fragments.BaseOrdersFragment injectBaseOrdersFragment(com.renretix.userorders.view.fragments.BaseOrdersFragment instance) {
    instance.setUserOrdersDialogManager(new com.renretix.userorders.view.utils.UserOrdersDialogManager(appModule.provideContext()));
    return instance;
  }

  /**
   * Each call creates five objects: a context wrapper, a FavoritesAdapter plus the view-holder
   * creator and binder passed to its constructor, and a PreOrderDialogManager. Injecting two view
   * models therefore yields ten objects, with no adapter, creator or binder shared between them.
   */
  private com.renretix.favorites.FavoritesViewModel injectFavoritesViewModel(com.renretix.favorites.FavoritesViewModel instance) {
    com.renretix.favorites.FavoritesViewModel_MembersInjector.injectContextWrapper(instance, new com.renretix.favorites.FavoritesContextWrapper());
    // The creator and binder are built inline as constructor arguments, so they exist only inside
    // that adapter and nothing else in this component can reach them.
    com.renretix.favorites.FavoritesViewModel_MembersInjector.injectAdapter(instance, new com.renretix.favorites.FavoritesAdapter(new com.renretix.favorites.viewholders.FavoritesViewHolderCreator(), new com.renretix.favorites.viewholders.FavoritesViewHolderBinder()));
    com.renretix.favorites.FavoritesViewModel_MembersInjector.injectPreOrderDialogManager(instance, new com.renretix.shoplist.dialogs.PreOrderDialogManager(appModule.provideContext()));
    return instance;
  }

  /**
   * Three setters are used: only the user orders tracking wrapper needs the context, while the
   * paging manager and the repeat-order wrapper take no arguments.
   */
  private com.renretix.userorders.viewmodels.BaseOrdersViewModel injectBaseOrdersViewModel(com.renretix.userorders.viewmodels.BaseOrdersViewModel instance) {
    instance.setOrdersPagingManager(new com.renretix.userorders.view.adapter.data.OrdersPagingManager());
    instance.setUserOrdersTrackingWrapper(new com.renretix.userorders.UserOrdersTrackingWrapper(appModule.provideContext()));
    instance.setRepeatOrderTrackingWrapper(new com.renretix.managers.wrappers.RepeatOrderTrackingWrapper());
    return instance;
  }

  /**
   * The gateway view model gets a context wrapper built without arguments, so nothing from
   * AppModule is used.
   */
  private com.renretix.paymentGateway.PaymentGatewayViewModel injectPaymentGatewayViewModel(com.renretix.paymentGateway.PaymentGatewayViewModel instance) {
    instance.setPaymentGatewayContextWrapper(new com.renretix.paymentGateway.PaymentGatewayContextWrapper());
    return instance;
  }

  /**
   * Two tracking handlers, each built without arguments and assigned through the view model's
   * _MembersInjector.
   */
  private com.renretix.loyalties.viewmodels.AccountAlliancesViewModel injectAccountAlliancesViewModel(com.renretix.loyalties.viewmodels.AccountAlliancesViewModel instance) {
    com.renretix.loyalties.viewmodels.AccountAlliancesViewModel_MembersInjector.injectSubscriptionsListTrackingHandler(instance, new com.renretix.loyalties.tracking.handlers.SubscriptionsListTrackingHandler());
    com.renretix.loyalties.viewmodels.AccountAlliancesViewModel_MembersInjector.injectSubscriptionTrackingHandler(instance, new com.renretix.loyalties.tracking.handlers.SubscriptionTrackingHandler());
    return instance;
  }

  /**
   * The shop list converter member receives a new ShopListDataEntity, and the channel tracking
   * wrapper is built on the module's context.
   */
  private com.renretix.customercomms.channels.ChannelViewModel injectChannelViewModel(com.renretix.customercomms.channels.ChannelViewModel instance) {
    instance.setShopListConverterDataModel(new com.renretix.shoplist.converter.ShopListDataEntity());
    instance.setChannelTrackingWrapper(new com.renretix.customercomms.channels.ChannelTrackingWrapper(appModule.provideContext()));
    return instance;
  }

  /**
   * Builds a complete AllianceDetailTrackingHandler in two steps: its factory constructs it, then
   * its members injector gives it a ShopListTracker on the module's context. The handler is
   * returned only after both steps, so callers never receive one without its tracker.
   */
  private com.renretix.loyalties.tracking.handlers.AllianceDetailTrackingHandler getAllianceDetailTrackingHandler() {
    com.renretix.loyalties.tracking.handlers.AllianceDetailTrackingHandler instance = com.renretix.loyalties.tracking.handlers.AllianceDetailTrackingHandler_Factory.newAllianceDetailTrackingHandler();
    com.renretix.loyalties.tracking.handlers.AllianceDetailTrackingHandler_MembersInjector.injectShopListTracker(instance, new com.renretix.gtmtracking.shoplist.ShopListTracker(appModule.provideContext()));
    return instance;
  }

  private com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel injectSubscribedAllianceViewModel(com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel instance) {
    // Calling getAllianceDetailTrackingHandler here makes each injection build five objects: the
    // handler, its tracker and the three renderers below.
    com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel_MembersInjector.injectAllianceDetailTrackingHandler(instance, getAllianceDetailTrackingHandler());
    com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel_MembersInjector.injectPendingBenefitsRenderer(instance, new com.renretix.loyalties.adapters.PendingBenefitsRenderer());
    com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel_MembersInjector.injectShopRenderer(instance, new com.renretix.shoplist.cells.shop.ShopRenderer());
    com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel_MembersInjector.injectAllianceHeaderRenderer(instance, new com.renretix.loyalties.AllianceHeaderRenderer());
    return instance;
  }
  /**
   * Collects the modules before a component exists. One builder can build more than one component,
   * and each shares the same AppModule instance.
   */
  public static final class Builder {
    /**
     * Required; build() fails while it is still null.
     */
    private AppModule appModule;

    private UiModule uiModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException right here on a null module, so a null never
     * reaches build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null check; skipping this call is allowed because build() supplies a default.
     */
    public Builder uiModule(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    public UiComponent build() {
      // AppModule has no default: it needs the application.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A UiModule is created only when none was set, so calling uiModule() is optional.
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      // Only the AppModule is handed to the component; calling build() again on the same builder
      // returns another component with that same module.
      return new DaggerUiComponent(appModule);
    }
  }
}
