package com.renretix.core.backendframework.ui.view.safe

import com.renretix.core.backendframework.entities.domain.Content

/**
 * A component view that shows content of type [M]; ContentView hands it the component's content
 * only when it is of that type.
 */
interface Typed<M : Content> {
    fun safeContent(content: M)
}
