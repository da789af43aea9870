/*
 * Domain content carrying an optional search bar hint.
 */
package com.renretix.home_bdui.services.dtos

import com.renretix.core.backendframework.entities.domain.Content

data class SearchBarContent(val hint: String?) : Content()
