/*
 * Declares a suspending callable check that returns whether the user is logged in.
 */
package com.renretix.location_flows.businesslogic.usecases

interface CheckIfUserIsLogged {
    suspend operator fun invoke(): Boolean
}
