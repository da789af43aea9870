/*
 * Contract for producing empty-state and error-state message components.
 */
package com.renretix.shoplist.utils

import com.renretix.shoplist.alchemist.core.component.data.Component

interface LocalComponentGenerator {
    fun generateEmptyMessage(): Component
    fun generateErrorMessage(): Component
}
