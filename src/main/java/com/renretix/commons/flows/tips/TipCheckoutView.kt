/*
 * The tip widget shown at checkout, set up by init.
 */
package com.renretix.commons.flows.tips


interface TipCheckoutView {
    fun init()

}
