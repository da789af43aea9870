/*
 * Dagger members injector for FiltersRefineFragment that fills three fields: a sorting option
 * converter, a payment view model converter and an access tracking wrapper. Each injectMembers
 * call asks every provider for a value, so the binding behind each provider decides whether
 * instances are shared or new.
 */
package com.renretix.shoplist.ui.fragment;

import com.renretix.access.AccessTrackingWrapper;
import com.renretix.listadapters.filters.viewmodels.PaymentViewModelConverter;
import com.renretix.listadapters.filters.viewmodels.SortingOptionConverter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiltersRefineFragment_MembersInjector implements MembersInjector<FiltersRefineFragment> {
  private final Provider<SortingOptionConverter> sortingOptionConverterProvider;

  private final Provider<PaymentViewModelConverter> paymentViewModelConverterProvider;

  private final Provider<AccessTrackingWrapper> trackingWrapperProvider;

  public FiltersRefineFragment_MembersInjector(
      Provider<SortingOptionConverter> sortingOptionConverterProvider,
      Provider<PaymentViewModelConverter> paymentViewModelConverterProvider,
      Provider<AccessTrackingWrapper> trackingWrapperProvider) {
    // The providers are kept, not their values; get() is deferred until injectMembers runs.
    this.sortingOptionConverterProvider = sortingOptionConverterProvider;
    this.paymentViewModelConverterProvider = paymentViewModelConverterProvider;
    this.trackingWrapperProvider = trackingWrapperProvider;
  }

  public static MembersInjector<FiltersRefineFragment> create(
      Provider<SortingOptionConverter> sortingOptionConverterProvider,
      Provider<PaymentViewModelConverter> paymentViewModelConverterProvider,
      Provider<AccessTrackingWrapper> trackingWrapperProvider) {
    return new FiltersRefineFragment_MembersInjector(sortingOptionConverterProvider, paymentViewModelConverterProvider, trackingWrapperProvider);
  }

  @Override
  public void injectMembers(FiltersRefineFragment instance) {
    // Fields are set in a fixed order: sorting converter, payment converter, tracking wrapper.
    // Each get() happens just before its assignment.
    injectSortingOptionConverter(instance, sortingOptionConverterProvider.get());
    injectPaymentViewModelConverter(instance, paymentViewModelConverterProvider.get());
    injectTrackingWrapper(instance, trackingWrapperProvider.get());
  }

  /**
   * Each static setter writes straight to a field, which therefore cannot be private in
   * FiltersRefineFragment. This lets one dependency be set alone, for example in a test.
   */
  public static void injectSortingOptionConverter(FiltersRefineFragment instance,
      SortingOptionConverter sortingOptionConverter) {
    instance.sortingOptionConverter = sortingOptionConverter;
  }

  public static void injectPaymentViewModelConverter(FiltersRefineFragment instance,
      PaymentViewModelConverter paymentViewModelConverter) {
    instance.paymentViewModelConverter = paymentViewModelConverter;
  }

  public static void injectTrackingWrapper(FiltersRefineFragment instance,
      AccessTrackingWrapper trackingWrapper) {
    instance.trackingWrapper = trackingWrapper;
  }
}
