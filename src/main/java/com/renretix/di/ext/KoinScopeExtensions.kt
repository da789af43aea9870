package com.renretix.di.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.core.PeyaKoinScopeComponent
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getOrCreateScope
import java.util.UUID
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

/**
 * Create a new scope
 */
fun <T : PeyaKoinScopeComponent> T.newScope(): Scope = newScope(this::class, this)

/**
 * Create a new scope
 */
fun newScope(type: KClass<*>, source: Any? = null): Scope = PeyaGlobalContext.get().koin.createScope(
    "${type.java.name}@${UUID.randomUUID()}",
    TypeQualifier(type),
    source
)

/**
 * Scoped Injection
 */
@JvmOverloads
inline fun <reified T : Any> LifecycleOwner.scopedInject(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    (this as PeyaKoinScopeComponent).scope.get<T>(qualifier, parameters)
}

/**
 * Scoped Injection
 */
@JvmOverloads
inline fun <reified T : Any> LifecycleOwner.scopedInjectOrNull(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    (this as PeyaKoinScopeComponent).scope.getOrNull<T>(qualifier, parameters)
}

/**
 * Lazy get an instance of ViewModel class for current [LifecycleOwner]
 */
inline fun <reified T : ViewModel> LifecycleOwner.scopedViewModel(
    owner: ViewModelStoreOwner,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    (this as PeyaKoinScopeComponent).scope.getViewModel<T>(owner, qualifier, parameters)
}
