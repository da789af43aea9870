package com.renretix.location_core.businesslogic.usecases

interface CheckIfUserIsLogged {
    suspend fun invoke(): Boolean
}
