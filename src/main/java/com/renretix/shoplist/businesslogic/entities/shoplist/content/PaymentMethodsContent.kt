/*
 * Content contract that exposes only a list of icon strings.
 */
package com.renretix.shoplist.businesslogic.entities.shoplist.content

import com.renretix.shoplist.alchemist.core.component.data.Content

interface PaymentMethodsContent : Content {
    val icons: List<String>
}
