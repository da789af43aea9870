/*
 * Fills UserSettingsActivity's viewModel field from a Provider: injectMembers asks the provider
 * for an instance and assigns it through the static helper, which writes the package-visible field
 * directly.
 */
package com.renretix.activities;

import com.renretix.usersettings.UserSettingsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingsActivity_MembersInjector implements MembersInjector<UserSettingsActivity> {
  private final Provider<UserSettingsViewModel> userSettingsViewModelProvider;

  public UserSettingsActivity_MembersInjector(Provider<UserSettingsViewModel> userSettingsViewModelProvider) {
    this.userSettingsViewModelProvider = userSettingsViewModelProvider;
  }

  public static MembersInjector<UserSettingsActivity> create(
      Provider<UserSettingsViewModel> userSettingsViewModelProvider) {
    return new UserSettingsActivity_MembersInjector(userSettingsViewModelProvider);
  }

  @Override
  public void injectMembers(UserSettingsActivity instance) {
    // get() runs on every injection, so whether activities share a view model depends on the
    // provider's scope.
    injectUserSettingsViewModel(instance, userSettingsViewModelProvider.get());
  }

  public static void injectUserSettingsViewModel(UserSettingsActivity instance,
      UserSettingsViewModel userSettingsViewModel) {
    instance.viewModel = userSettingsViewModel;
  }
}
