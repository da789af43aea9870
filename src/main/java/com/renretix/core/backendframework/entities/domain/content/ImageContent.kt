/*
 * Domain content that carries one optional image string, which may be null.
 */
package com.renretix.core.backendframework.entities.domain.content

import com.renretix.core.backendframework.entities.domain.Content

data class ImageContent(val image: String?) : Content()
