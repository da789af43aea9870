/*
 * Fetches SectionHeaderListRender from Koin on each invoke rather than at construction. A null
 * qualifier picks the unnamed definition, and the parameters block, when present, is handed over
 * as given.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SectionHeaderListRenderProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.shopdetail.cells.list.SectionHeaderListRender> {
    override fun invoke(): com.renretix.shopdetail.cells.list.SectionHeaderListRender = callbacks.getKoin().get(com.renretix.shopdetail.cells.list.SectionHeaderListRender::class, qualifier, parameters)
}
