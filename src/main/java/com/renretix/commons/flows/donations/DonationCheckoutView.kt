/*
 * The checkout's donation row that DonationViews hands out; init sets it up.
 */
package com.renretix.commons.flows.donations


interface DonationCheckoutView {
    fun init()

}
