/*
 * The tip's share of the checkout total, set up by init.
 */
package com.renretix.commons.flows.tips


interface TipCheckoutTotalAmountView {
    fun init()

}
