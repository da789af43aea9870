/*
 * Domain content for a swimlane card. Its horizontal stack is kept as unmapped network components.
 */
package com.renretix.home_bdui.services.dtos

import com.renretix.core.backendframework.entities.domain.Content
import com.renretix.core.backendframework.entities.dtos.NetworkComponent

data class SwimlaneCardContent(
    val tag: String?,
    val imageUrl: String?,
    val avatarImage: String?,
    val horizontalStack: List<NetworkComponent>
): Content()
