package com.renretix.di.core

import org.koin.core.scope.Scope

/**
 * Implementers supply the scope, and closeScope closes that same instance.
 */
interface PeyaKoinScopeComponent : PeyaKoinComponent {

    /**
     * Scope instance
     */
    val scope: Scope

    /**
     * Close current scope
     */
    fun closeScope() = scope.close()
}
