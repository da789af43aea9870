/*
 * Creates view models through their no-argument constructor, then injects their dependencies from
 * the application's Dagger UI component by matching each instance against a fixed list of types.
 * View models created elsewhere use the same injection path when they are passed to inject.
 * Instances whose type is not in the list are returned untouched.
 */
package com.renretix.core

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.renretix.access.splash.SplashViewModel
import com.renretix.access.walkthrough.WalkthroughViewModel
import com.renretix.activities.RenreTix
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.viewmodel.CycleViewModel
import com.renretix.checkout.cardform.viewmodel.CardContainerViewModel
import com.renretix.checkout.cardform.viewmodel.CardFormEventViewModel
import com.renretix.checkout.cardform.viewmodel.CardFormValidationViewModel
import com.renretix.checkout.cardform.viewmodel.CardFormViewModel
import com.renretix.checkout.cardform.viewmodel.SupportedOptionsViewModel
import com.renretix.customercomms.channels.ChannelViewModel
import com.renretix.customercomms.newsfeed.NewsFeedViewModel
import com.renretix.favorites.AddFavoriteViewModel
import com.renretix.favorites.FavoritesViewModel
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel
import com.renretix.loyalties.viewmodels.AlliancesDocumentsViewModel
import com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel
import com.renretix.paymentGateway.PaymentGatewayViewModel
import com.renretix.plus.viewmodel.PlusStatusViewModel
import com.renretix.plus.viewmodel.PlusSubscribeViewModel
import com.renretix.shopdetail.viewmodel.RepeatProductViewModel
import com.renretix.shoplist.ui.viewmodel.OnboardingLauncherViewModel
import com.renretix.userorders.viewmodels.BaseOrdersViewModel

/**
 * Extends NewInstanceFactory but overrides create, so every model built here goes through
 * injectFun.
 */
class CustomViewModelFactory(val application: Application) : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {

    /**
     * Types not matched below come back without injection. The cast throws if the application is
     * not RenreTix.
     */
    private fun <T> injectFun(model: T): T {
        // Looked up on each call rather than held in a field.
        val uiComponent = (application as RenreTix).daggerWrapper.uiComponent
        // The first matching branch wins, so an instance that is a subtype of two listed types is
        // injected only through the earlier type's inject overload.
        when (model) {
            is FavoritesViewModel -> uiComponent.inject(model)
            is BaseOrdersViewModel -> uiComponent.inject(model)
            is AddFavoriteViewModel -> uiComponent.inject(model)
            is CycleViewModel -> uiComponent.inject(model)
            is PaymentGatewayViewModel -> uiComponent.inject(model)
            is PlusSubscribeViewModel -> uiComponent.inject(model)
            is PlusStatusViewModel -> uiComponent.inject(model)
            is SplashViewModel -> uiComponent.inject(model)
            is OnboardingLauncherViewModel -> uiComponent.inject(model)
            is AccountAlliancesViewModel -> uiComponent.inject(model)
            is AlliancesDocumentsViewModel -> uiComponent.inject(model)
            is RepeatProductViewModel -> uiComponent.inject(model)
            is WalkthroughViewModel -> uiComponent.inject(model)
            is CardFormViewModel -> uiComponent.inject(model)
            is SupportedOptionsViewModel -> uiComponent.inject(model)
            is CardFormEventViewModel -> uiComponent.inject(model)
            is CardFormValidationViewModel -> uiComponent.inject(model)
            is CardContainerViewModel -> uiComponent.inject(model)
            is ChannelViewModel -> uiComponent.inject(model)
            is SubscribedAllianceViewModel -> uiComponent.inject(model)
            is NewsFeedViewModel -> uiComponent.inject(model)
        }
        // Returns the same instance it was given, so create hands back the injected object.
        return model
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Calls the class's public no-argument constructor reflectively, so a view model without
        // one fails here before any injection happens.
        return injectFun(modelClass.newInstance())
    }

    /**
     * A null model is ignored. A non-null model goes through the same type matching, and the
     * result is discarded.
     */
    override fun inject(viewModel: ViewModel?) {
        if (viewModel != null) {
            injectFun(viewModel)
        }
    }
}
