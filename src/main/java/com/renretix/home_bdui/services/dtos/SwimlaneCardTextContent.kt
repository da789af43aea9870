/*
 * Domain content with no fields of its own beyond inherited members.
 */
package com.renretix.home_bdui.services.dtos

import com.renretix.core.backendframework.entities.domain.Content

class SwimlaneCardTextContent: Content()
