/*
 * Tells whether the user is logged in.
 */
package com.renretix.location_core.businesslogic.usecases

interface CheckIfUserIsLogged {
    suspend operator fun invoke(): Boolean
}
