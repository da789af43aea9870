/*
 * Fills the fragment's detailAdapter field. The injector holds a provider; injectMembers asks it
 * for an adapter on each call and writes the result straight into the field, so that field has to
 * stay non-private. create and the constructor build the same injector.
 */
package com.renretix.activities.repeatorder;

import com.renretix.listadapters.RepeatOrderDetailAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepeatOrderDetailFragment_MembersInjector implements MembersInjector<RepeatOrderDetailFragment> {
  private final Provider<RepeatOrderDetailAdapter> detailAdapterProvider;

  public RepeatOrderDetailFragment_MembersInjector(
      Provider<RepeatOrderDetailAdapter> detailAdapterProvider) {
    this.detailAdapterProvider = detailAdapterProvider;
  }

  public static MembersInjector<RepeatOrderDetailFragment> create(
      Provider<RepeatOrderDetailAdapter> detailAdapterProvider) {
    return new RepeatOrderDetailFragment_MembersInjector(detailAdapterProvider);
  }

  @Override
  public void injectMembers(RepeatOrderDetailFragment instance) {
    // The provider is asked again on every injection; whether that yields a new adapter depends on
    // how the provider is scoped.
    injectDetailAdapter(instance, detailAdapterProvider.get());
  }

  public static void injectDetailAdapter(RepeatOrderDetailFragment instance,
      RepeatOrderDetailAdapter detailAdapter) {
    instance.detailAdapter = detailAdapter;
  }
}
