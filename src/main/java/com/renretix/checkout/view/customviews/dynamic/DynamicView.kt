package com.renretix.checkout.view.customviews.dynamic

import com.renretix.checkout.databinding.CheckoutDynamicFormBinding
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.checkout.viewmodels.CheckoutBillingViewModel

/**
 * A view that draws one kind of component of the billing form: as a child of a form (from its
 * configuration) or as a form itself (from the service's component, into the screen's binding).
 */
interface DynamicView {
    fun initChildView(dynamicComponent: BaseDynamicComponent, viewModel: CheckoutBillingViewModel)

    fun initForm(
        dynamicComponent: DynamicComponent,
        binding: CheckoutDynamicFormBinding,
        viewModel: CheckoutBillingViewModel,
        isBaseForm: Boolean
    )
}
