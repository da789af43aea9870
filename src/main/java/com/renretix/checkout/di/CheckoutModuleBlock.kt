/*
 * Registers the checkout view models, presenters, deeplink handlers, flows, navigation and
 * tracking helpers in a Koin module, each as a factory in the module's root scope built from its
 * own definition object. The invoke method calls the private declare helper once per type. That
 * helper builds and saves the BeanDefinition, then returns it so the caller can flag view models
 * or switch on override afterwards. Factories run only when a type is requested, so the order of
 * these declarations does not decide how dependencies between them resolve.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.handlers.CheckoutNavigationHelper
import com.renretix.checkout.businesslogic.handlers.webnavigation.CheckoutWebFormNavigation
import com.renretix.checkout.businesslogic.handlers.webtracking.CheckoutWebFormInterface
import com.renretix.checkout.businesslogic.tracking.CheckOutTracking
import com.renretix.checkout.businesslogic.tracking.MWebTrackingHandler
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel
import com.renretix.checkout.businesslogic.viewmodels.CheckoutWebFormViewModel
import com.renretix.checkout.businesslogic.viewmodels.ContactLessWidgetViewModel
import com.renretix.checkout.businesslogic.viewmodels.DeliveryTimeViewModel
import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel
import com.renretix.checkout.businesslogic.viewmodels.InputNotesViewModel
import com.renretix.checkout.businesslogic.viewmodels.TermsAndConditionsViewModel
import com.renretix.checkout.deeplinks.BillingDeeplinkHandler
import com.renretix.checkout.deeplinks.CheckoutDeeplinkHandler
import com.renretix.checkout.deeplinks.OrderConfirmedDeeplinkHandler
import com.renretix.checkout.services.repositories.CheckoutSupportFwfManager
import com.renretix.checkout.view.customviews.PaymentErrorGenerator
import com.renretix.checkout.view.customviews.dynamic.BillingViews
import com.renretix.checkout.view.extensions.CheckoutContextWrapper
import com.renretix.checkout.viewmodels.CheckoutBillingViewModel
import com.renretix.commons.flows.checkout.CheckoutBillingFlow
import com.renretix.commons.flows.checkout.CheckoutFlows
import com.renretix.presenters.checkout.CheckOutPresenter
import com.renretix.presenters.checkout.sendorder.RegisterOrderResponsePresenter
import com.renretix.presenters.checkout.sendorder.RegisterOrderResponseTrackingManager
import com.renretix.presenters.checkout.sendorder.SendOrderStepsPresenter
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.scope.ScopeDefinition

/**
 * As a function from Module to Unit, this object can stand in for the configuration block of a
 * Koin module and is invoked with the module being built.
 */
internal object CheckoutModuleBlock : Function1<Module, Unit> {
    override fun invoke(module: org.koin.core.module.Module) {
        // Each view model keeps the returned bean and calls setIsViewModel on it, marking the
        // definition for Koin's Android view model lookup; the other declarations discard the
        // returned definition.
        val checkOutViewModelBean = declare<CheckOutViewModel>(definition = CheckOutViewModelDefinition, module = module)
        checkOutViewModelBean.setIsViewModel()
        declare<CheckoutContextWrapper>(definition = CheckoutContextWrapperDefinition, module = module)
        val contactLessWidgetViewModelBean = declare<ContactLessWidgetViewModel>(definition = ContactLessWidgetViewModelDefinition, module = module)
        contactLessWidgetViewModelBean.setIsViewModel()
        val inputNotesViewModelBean = declare<InputNotesViewModel>(definition = InputNotesViewModelFactory, module = module)
        inputNotesViewModelBean.setIsViewModel()
        val termsAndConditionsViewModelBean = declare<TermsAndConditionsViewModel>(definition = TermsAndConditionsViewModelFactory, module = module)
        termsAndConditionsViewModelBean.setIsViewModel()
        declare<CheckOutTracking>(definition = CheckOutTrackingFactory, module = module)
        declare<CheckoutSupportFwfManager>(definition = CheckoutSupportFwfManagerFactory, module = module)
        val greenWidgetViewModelBean = declare<GreenWidgetViewModel>(definition = GreenWidgetViewModelFactory, module = module)
        greenWidgetViewModelBean.setIsViewModel()
        declare<CheckoutDeeplinkHandler>(definition = CheckoutDeeplinkHandlerFactory, module = module)
        declare<OrderConfirmedDeeplinkHandler>(definition = OrderConfirmedDeeplinkHandlerDefinition, module = module)
        declare<BillingDeeplinkHandler>(definition = BillingDeeplinkHandlerDefinition, module = module)
        val deliveryTimeViewModelBean = declare<DeliveryTimeViewModel>(definition = DeliveryTimeViewModelDefinition, module = module)
        deliveryTimeViewModelBean.setIsViewModel()
        declare<PaymentErrorGenerator>(definition = PaymentErrorGeneratorDefinition, module = module)
        declare<CheckoutNavigationHelper>(definition = CheckoutNavigationHelperDefinition, module = module)
        declare<CheckOutPresenter>(definition = CheckOutPresenterDefinition, module = module)
        declare<SendOrderStepsPresenter>(definition = SendOrderStepsPresenterDefinition, module = module)
        declare<RegisterOrderResponsePresenter>(definition = RegisterOrderResponsePresenterDefinition, module = module)
        val checkoutWebFormViewModelBean = declare<CheckoutWebFormViewModel>(definition = CheckoutWebFormViewModelDefinition, module = module)
        checkoutWebFormViewModelBean.setIsViewModel()
        declare<CheckoutFlows>(definition = CheckoutFlowsDefinition, module = module)
        declare<CheckoutBillingFlow>(definition = CheckoutBillingFlowDefinition, module = module)
        declare<CheckoutWebFormNavigation>(definition = CheckoutWebFormNavigationDefinition, module = module)
        // courier's module defines the same handler; this one, loaded after it, replaces it
        declare<MWebTrackingHandler>(definition = MWebTrackingHandlerDefinition, module = module).options.override = true
        // The override flag just above is set after declare has already saved the definition into
        // the root scope, so it relies on the saved entry being the same object that declare
        // returned.
        declare<CheckoutWebFormInterface>(definition = CheckoutWebFormInterfaceDefinition, module = module)
        declare<RegisterOrderResponseTrackingManager>(definition = RegisterOrderResponseTrackingManagerDefinition, module = module)
        val checkoutBillingViewModelBean = declare<CheckoutBillingViewModel>(definition = CheckoutBillingViewModelDefinition, module = module)
        checkoutBillingViewModelBean.setIsViewModel()
        declare<BillingViews>(definition = BillingViewsDefinition, module = module)
    }

    // Registers a factory definition without secondary types in the module's root scope.
    private inline fun <reified T : Any> declare(noinline definition: Definition<T>, module: Module): BeanDefinition<T> {
        // These beans go into the module's root scope rather than a named scope, so none of them
        // is tied to a scope's lifetime.
        val rootScope: ScopeDefinition = module.rootScope
        // Passing false leaves override and create-at-start to the module's own flags, so a type
        // defined twice is rejected unless the module or the caller turns override on.
        val options: Options = module.makeOptions(false)
        // The primary type comes from the reified type argument, so declare<CheckOutViewModel> is
        // found only by asking for CheckOutViewModel, with no qualifier and no secondary types for
        // lookup by name or supertype; Kind.Factory makes Koin run the definition for a new
        // instance on every request.
        val beanDefinition = BeanDefinition(rootScope, T::class, null, definition, Kind.Factory, emptyList(), options)
        // Saving a second definition of the same type into this scope without override fails, so
        // each type here must be declared once.
        rootScope.save(beanDefinition)
        // Returning the saved object lets invoke mark view models and change options on the very
        // definition Koin holds.
        return beanDefinition
    }
}
