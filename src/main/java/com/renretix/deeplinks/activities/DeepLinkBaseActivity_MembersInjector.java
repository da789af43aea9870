/*
 * Fills the deeplink field of a DeepLinkBaseActivity from a Provider: injectMembers takes one
 * value from the provider and passes it to the static injectDeeplink, which assigns it straight to
 * the activity's field.
 */
package com.renretix.deeplinks.activities;

import com.renretix.models.models.deeplinks.DeepLink;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkBaseActivity_MembersInjector implements MembersInjector<DeepLinkBaseActivity> {
    private final Provider<DeepLink> deeplinkProvider;

    public DeepLinkBaseActivity_MembersInjector(Provider<DeepLink> deeplinkProvider) {
        this.deeplinkProvider = deeplinkProvider;
    }

    public static MembersInjector<DeepLinkBaseActivity> create(Provider<DeepLink> deeplinkProvider) {
        return new DeepLinkBaseActivity_MembersInjector(deeplinkProvider);
    }

    @Override
    public void injectMembers(DeepLinkBaseActivity instance) {
        // get() runs on every injectMembers call, so each activity receives whatever the provider
        // returns at that moment.
        injectDeeplink(instance, deeplinkProvider.get());
    }

    public static void injectDeeplink(DeepLinkBaseActivity instance, DeepLink deeplink) {
        instance.deeplink = deeplink;
    }
}
