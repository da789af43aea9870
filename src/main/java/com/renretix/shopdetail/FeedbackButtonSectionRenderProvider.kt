/*
 * Supplies FeedbackButtonSectionRender by resolving it from Koin on every invoke. A null qualifier
 * selects the definition declared without a name, and a null parameters block resolves it without
 * injection parameters.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class FeedbackButtonSectionRenderProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.shopdetail.cells.feedbackbutton.FeedbackButtonSectionRender> {
    override fun invoke(): com.renretix.shopdetail.cells.feedbackbutton.FeedbackButtonSectionRender = callbacks.getKoin().get(com.renretix.shopdetail.cells.feedbackbutton.FeedbackButtonSectionRender::class, qualifier, parameters)
}
