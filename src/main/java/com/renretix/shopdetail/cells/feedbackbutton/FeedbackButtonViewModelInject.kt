/*
 * Supplies a FeedbackButtonViewModel on demand. Each invoke resolves it from Koin's root scope
 * with the stored qualifier and parameters, so nothing is resolved until the function is called.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FeedbackButtonViewModelInject(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FeedbackButtonViewModel {
    override fun invoke(): FeedbackButtonViewModel =
        component.getKoin().let {
            it._scopeRegistry.rootScope.get(FeedbackButtonViewModel::class, qualifier, parameters)
        }
}
