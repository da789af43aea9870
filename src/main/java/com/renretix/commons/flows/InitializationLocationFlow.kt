/*
 * The two location requests that initialization can trigger: GPS and the user's.
 */
package com.renretix.commons.flows


interface InitializationLocationFlow {
    fun executeGpsLocationRequest()

    fun executeUserLocationRequesting()

}
