/*
 * Domain content carrying an optional rating, built by RatingContentDTO.
 */
package com.renretix.home_bdui.services.dtos

import com.renretix.core.backendframework.entities.domain.Content

data class RatingContent(val value: Float?) : Content()
