/*
 * Domain content that holds an optional subtitle, as a subclass of the domain Content base.
 */
package com.renretix.core.backendframework.entities.domain.content

import com.renretix.core.backendframework.entities.domain.Content

data class FreeCarouselContent(
    val subtitle: String?
) : Content()
