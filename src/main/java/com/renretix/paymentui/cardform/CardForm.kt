/*
 * Closed set of card form variants pairing view visibility with brand; plain Form stays hidden
 * with the default brand.
 */
package com.renretix.paymentui.cardform

import android.view.View
import com.renretix.models.extensions.default

sealed class CardForm(val visibility: Int, val brand: Int) {
    class Form: CardForm(View.GONE, Int.default())
    class DecidirForm(brand: Int) : CardForm(View.VISIBLE, brand)
    class MercadoPagoForm(brand: Int) : CardForm(View.VISIBLE, brand)
}
