/*
 * Registers each shared component factory in a Koin module under its type key; every factory
 * expects a ViewGroup and a Boolean, in that order.
 */
package com.renretix.core.di

import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.ui.manager.SharedType
import com.renretix.core.extensions.component
import org.koin.core.module.Module

internal object SharedComponentsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Tag entries are built as the generic TextComponent.
        module.component(SharedType.TAG, factory = TagComponentFactory)
        module.component(SharedType.DIVIDER, factory = DividerComponentFactory)
        module.component(SharedType.SECTION_TITLE, factory = SectionComponentFactory)
        module.component(SharedType.CAROUSEL, factory = CarouselComponentFactory)
        module.component(SharedType.IMAGE_CARD, factory = ImageCardComponentFactory)
        // This key comes from ComponentType rather than SharedType, unlike the entries above.
        module.component(ComponentType.UNKNOWN, factory = UnknownComponentFactory)
    }
}
