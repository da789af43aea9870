/*
 * Gives any Koin scope short typed accessors for objects supplied from outside this module, so
 * callers need not name the type at each lookup.
 */
package com.renretix.my_account.di

import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.models.Session
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.routing.businesslogic.DeeplinkRouter
import org.koin.core.scope.Scope

object ExternalDependencies {

    /**
     * Each accessor only calls get() on the receiving scope, so a type not registered there makes
     * Koin throw.
     */
    fun Scope.getFwfExecutor(): FwfExecutor = this.get()
    fun Scope.getUserDataRepository(): UserDataRepository = this.get()
    fun Scope.getSession(): Session = this.get()
    fun Scope.getUserActivationFlows(): UserActivationFlows = this.get()
    fun Scope.getDeepLinkRouter(): DeeplinkRouter = this.get()

}
