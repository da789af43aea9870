/*
 * Declares a Dagger component that fills the @Inject fields and methods of objects it did not
 * build. Each inject method takes an object that already exists and sets its members from
 * AppModule, UiModule and classes with @Inject constructors. AppModule has no no-argument
 * constructor, so the generated builder needs an AppModule instance before build(), or build()
 * throws; UiModule can be left out. The component has no scope annotation, so it cannot hold
 * custom-scoped bindings. Each unscoped dependency is built anew for every member it fills.
 */
package com.renretix.peyadagger.daggercomponents;

import com.renretix.peyadagger.daggermodules.AppModule;
import com.renretix.peyadagger.daggermodules.UiModule;

import dagger.Component;

/**
 * Injects the @Inject fields of the screens, views, services and view models that ask for it
 * (ContextUtils.getUiComponent(..).inject(this), CustomViewModelFactory).
 */
@Component(modules = {AppModule.class, UiModule.class})
public interface UiComponent {
  // Dagger resolves every dependency reachable from these methods when the code is compiled, so a
  // missing binding fails the build, not this call. The members set include those inherited from
  // the argument's superclasses.
  void inject(com.renretix.access.walkthrough.WalkthroughActivity walkthroughActivity);

  // Injecting an activity does not reach into its fragments: each fragment, like this one, needs
  // its own inject call on its own instance.
  void inject(com.renretix.access.walkthrough.WalkthroughPageFragment walkthroughPageFragment);

  void inject(com.renretix.activities.UserSettingsActivity userSettingsActivity);

  void inject(com.renretix.activities.chat.ChatActivity chatActivity);

  void inject(com.renretix.activities.checkout.CheckOutActivity checkOutActivity);

  // A custom view is still constructed by whatever creates it, and its @Inject fields stay null
  // until inject has run for that instance.
  void inject(com.renretix.activities.customviews.customviewpricewithdiscount.CustomViewPriceWithDiscount customViewPriceWithDiscount);

  void inject(com.renretix.activities.customviews.promotions.CustomVerticalBannerView customVerticalBannerView);

  void inject(com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationActivity orderStatusConfirmationActivity);

  void inject(com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationFragment orderStatusConfirmationFragment);

  void inject(com.renretix.activities.payment.PaymentGatewayActivity paymentGatewayActivity);

  void inject(com.renretix.activities.repeatorder.RepeatOrderDetailActivity repeatOrderDetailActivity);

  void inject(com.renretix.activities.repeatorder.RepeatOrderDetailFragment repeatOrderDetailFragment);

  void inject(com.renretix.auth.EmailAuthActivity emailAuthActivity);

  void inject(com.renretix.campaign.screens.detail.CampaignDetailActivity campaignDetailActivity);

  void inject(com.renretix.checkout.cardform.CardFormActivity cardFormActivity);

  void inject(com.renretix.checkout.cardform.CardFormFragment cardFormFragment);

  void inject(com.renretix.customercomms.channels.ChannelsActivity channelsActivity);

  void inject(com.renretix.favorites.FavoritesActivity favoritesActivity);

  // Services can be listed beside screens because members injection needs only an instance. A
  // class that Dagger builds through its own @Inject constructor would not need a method here.
  void inject(com.renretix.gtmtracking.favorites.GTMFavoritesService gTMFavoritesService);

  void inject(com.renretix.gtmtracking.shoplist.GTMShopListService gTMShopListService);

  void inject(com.renretix.loyalties.activities.AllianceDetailActivity allianceDetailActivity);

  void inject(com.renretix.loyalties.activities.MyAccountActivity myAccountActivity);

  void inject(com.renretix.loyalties.activities.SubscriptionDocumentActivity subscriptionDocumentActivity);

  void inject(com.renretix.loyalties.activities.SubscriptionsActivity subscriptionsActivity);

  // Each renderer instance passed in gets its own copies of unscoped dependencies.
  void inject(com.renretix.loyalties.adapters.PendingBenefitsRenderer pendingBenefitsRenderer);

  void inject(com.renretix.loyalties.fragments.AccountAlliancesFragment accountAlliancesFragment);

  void inject(com.renretix.loyalties.fragments.AccountAlliancesJoinedFragment accountAlliancesJoinedFragment);

  void inject(com.renretix.loyalties.fragments.AccountAlliancesSignUpFragment accountAlliancesSignUpFragment);

  void inject(com.renretix.loyalties.fragments.AccountSubscribedFragment accountSubscribedFragment);

  void inject(com.renretix.loyalties.fragments.AccountValidationFragment accountValidationFragment);

  void inject(com.renretix.loyalties.fragments.BenefitsAllianceDetailFragment benefitsAllianceDetailFragment);

  void inject(com.renretix.loyalties.fragments.DiscountsAllianceDetailFragment discountsAllianceDetailFragment);

  void inject(com.renretix.loyalties.fragments.MyAccountFragment myAccountFragment);

  void inject(com.renretix.pizzapizzapromos.FragmentPromoPizzaPizza fragmentPromoPizzaPizza);

  void inject(com.renretix.shopdetail.MenuFragment menuFragment);

  void inject(com.renretix.shopdetail.ShopDetailActivity shopDetailActivity);

  void inject(com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionView discountProductSectionView);

  void inject(com.renretix.shopdetail.cells.discountproducts.DiscountProductView discountProductView);

  void inject(com.renretix.shopdetail.cells.lastproducts.LastProductSectionView lastProductSectionView);

  void inject(com.renretix.shopdetail.cells.lastproducts.LastProductView lastProductView);

  void inject(com.renretix.shopdetail.cells.populardishes.PopularDishesSectionView popularDishesSectionView);

  void inject(com.renretix.shopdetail.cells.populardishes.PopularDishesView popularDishesView);

  void inject(com.renretix.shopdetail.cells.sectionslist.SectionListView sectionListView);

  void inject(com.renretix.shopdetail.cells.shelve.ShelveSectionView shelveSectionView);

  void inject(com.renretix.shopdetail.dialog.ChoiceListView choiceListView);

  void inject(com.renretix.shopdetail.header.BaseShopHeader baseShopHeader);

  void inject(com.renretix.shopdetail.header.RestaurantNewShopHeader restaurantNewShopHeader);

  void inject(com.renretix.shopdetail.header.RestaurantShopHeader restaurantShopHeader);

  void inject(com.renretix.shopdetail.navigationsection.CustomViewHeaderInfo customViewHeaderInfo);

  void inject(com.renretix.shopdetail.navigationsection.CustomViewNavigationSection customViewNavigationSection);

  void inject(com.renretix.shopdetail.navigationsection.CustomViewNewHeaderInfo customViewNewHeaderInfo);

  void inject(com.renretix.shopdetail.reviews.FragmentReviews fragmentReviews);

  void inject(com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerView groceriesShopsContainerView);

  void inject(com.renretix.shoplist.cells.shopcategory.shopcard.ShopCardView shopCardView);

  void inject(com.renretix.shoplist.cells.swimlane.SwimlaneView swimlaneView);

  void inject(com.renretix.shoplist.component.HomeNavigationView homeNavigationView);

  void inject(com.renretix.shoplist.component.SearchLauncherView searchLauncherView);

  void inject(com.renretix.shoplist.filters.FilterChannelButton filterChannelButton);

  // Injecting this view fills only its own members; the button types listed around it are filled
  // only by their own calls.
  void inject(com.renretix.shoplist.filters.FilterChannelsView filterChannelsView);

  void inject(com.renretix.shoplist.filters.FilterPaymentMethodButton filterPaymentMethodButton);

  void inject(com.renretix.shoplist.filters.FilterPaymentsView filterPaymentsView);

  void inject(com.renretix.shoplist.filters.FilterSortButton filterSortButton);

  void inject(com.renretix.shoplist.ui.activity.BaseLauncherActivity baseLauncherActivity);

  void inject(com.renretix.shoplist.ui.activity.OnboardingLauncherActivity onboardingLauncherActivity);

  void inject(com.renretix.shoplist.ui.activity.SearchExpandedActivity searchExpandedActivity);

  void inject(com.renretix.shoplist.ui.activity.SwimlaneDetailActivity swimlaneDetailActivity);

  void inject(com.renretix.shoplist.ui.fragment.FiltersCategoryFragment filtersCategoryFragment);

  void inject(com.renretix.shoplist.ui.fragment.FiltersRefineFragment filtersRefineFragment);

  void inject(com.renretix.shoplist.ui.fragment.OnboardingLauncherFragment onboardingLauncherFragment);

  void inject(com.renretix.shoplist.ui.fragment.SwimlaneDetailFragment swimlaneDetailFragment);

  void inject(com.renretix.upselling.UpsellingSwimlaneView upsellingSwimlaneView);

  void inject(com.renretix.userorders.view.activities.OrdersActivity ordersActivity);

  // Dagger picks the overload by the argument's static type, and members injection covers that
  // type and its superclasses only. An instance passed in as this base type therefore gets none of
  // the @Inject members declared only in its subclass.
  void inject(com.renretix.userorders.view.fragments.BaseOrdersFragment baseOrdersFragment);

  // A view model is handed in after it is built, so only its fields and methods are set here. It
  // can draw on AppModule's Application (also bound as Context), the resources' DisplayMetrics,
  // and classes with @Inject constructors.
  void inject(com.renretix.favorites.FavoritesViewModel favoritesViewModel);

  void inject(com.renretix.userorders.viewmodels.BaseOrdersViewModel baseOrdersViewModel);

  void inject(com.renretix.favorites.AddFavoriteViewModel addFavoriteViewModel);

  void inject(com.renretix.baseui.viewmodel.CycleViewModel cycleViewModel);

  void inject(com.renretix.paymentGateway.PaymentGatewayViewModel paymentGatewayViewModel);

  void inject(com.renretix.plus.viewmodel.PlusSubscribeViewModel plusSubscribeViewModel);

  void inject(com.renretix.plus.viewmodel.PlusStatusViewModel plusStatusViewModel);

  void inject(com.renretix.access.splash.SplashViewModel splashViewModel);

  void inject(com.renretix.shoplist.ui.viewmodel.OnboardingLauncherViewModel onboardingLauncherViewModel);

  void inject(com.renretix.loyalties.viewmodels.AccountAlliancesViewModel accountAlliancesViewModel);

  void inject(com.renretix.loyalties.viewmodels.AlliancesDocumentsViewModel alliancesDocumentsViewModel);

  void inject(com.renretix.shopdetail.viewmodel.RepeatProductViewModel repeatProductViewModel);

  void inject(com.renretix.access.walkthrough.WalkthroughViewModel walkthroughViewModel);

  // Each card form view model is injected by its own call, and unscoped dependencies are not
  // shared among them through this component.
  void inject(com.renretix.checkout.cardform.viewmodel.CardFormViewModel cardFormViewModel);

  void inject(com.renretix.checkout.cardform.viewmodel.SupportedOptionsViewModel supportedOptionsViewModel);

  void inject(com.renretix.checkout.cardform.viewmodel.CardFormEventViewModel cardFormEventViewModel);

  void inject(com.renretix.checkout.cardform.viewmodel.CardFormValidationViewModel cardFormValidationViewModel);

  void inject(com.renretix.checkout.cardform.viewmodel.CardContainerViewModel cardContainerViewModel);

  void inject(com.renretix.customercomms.channels.ChannelViewModel channelViewModel);

  void inject(com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel subscribedAllianceViewModel);

  // Any new class to inject needs a method here with its exact type; the order of the methods has
  // no effect.
  void inject(com.renretix.customercomms.newsfeed.NewsFeedViewModel newsFeedViewModel);
}
