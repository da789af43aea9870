package com.renretix.core.extensions

import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.ui.component.UiComponent
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.TypeQualifier

/**
 * Registers a UI component as a factory, qualified by the name of its ComponentType.
 */
fun <M : Component> Module.component(
  type: ComponentType,
  override: Boolean = false,
  factory: Definition<UiComponent<M>>
): BeanDefinition<UiComponent<M>> {
  // Factory, so each lookup builds a new UiComponent. The qualifier is the type's nameType string,
  // so ComponentTypes with the same nameType share one qualifier.
  return this.factory(componentNamed(type), override, factory)
}

/**
 * Creates a StringQualifier for a Core ComponentType name.
 */
fun componentNamed(type: ComponentType) = StringQualifier(type.nameType)

/**
 * Creates a TypeQualifier for a Core ComponentType.
 */
fun componentTypeNamed(type: ComponentType) = TypeQualifier(type::class)

/**
 * Registers a factory qualified by the type it provides.
 */
inline fun <reified T : Any> Module.sharedComponent(
  override: Boolean = false,
  noinline definition: Definition<T>
): BeanDefinition<T> {
  // Qualified by T's class rather than a name, so lookups must request exactly T.
  return factory(TypeQualifier(T::class), override, definition)
}
